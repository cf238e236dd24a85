package com.nornetor.alcon;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int event_types = 2130903041;

    public static final int poll_durations_types = 2130903048;

    public static final int poll_durations_value = 2130903049;

    public static final int topic_frequencies = 2130903050;
  }

  public static final class attr {
    private attr() {}

    public static final int animAlphaStart = 2130968636;

    public static final int animDuration = 2130968637;

    public static final int collapseIndicator = 2130968832;

    public static final int count = 2130968944;

    public static final int drawBottomLine = 2130969003;

    public static final int expandIndicator = 2130969056;

    public static final int expandToggleOnTextClick = 2130969057;

    public static final int hintValue = 2130969175;

    public static final int image = 2130969195;

    public static final int indicatorTextColor = 2130969208;

    public static final int indicatorTextSize = 2130969209;

    public static final int labelValue = 2130969254;

    public static final int maxCollapsedLines = 2130969424;

    public static final int radius = 2130969581;

    public static final int textColor = 2130969823;

    public static final int textViewColor = 2130969842;

    public static final int textViewSize = 2130969843;

    public static final int tintColor = 2130969873;

    public static final int topDrawPadding = 2130969902;
  }

  public static final class bool {
    private bool() {}

    public static final int isTablet = 2131034117;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099685;

    public static final int checkbox_create_topic_tint = 2131099705;

    public static final int colorPrimary = 2131099706;

    public static final int confirm_dialog_text = 2131099707;

    public static final int course_details_overlay = 2131099708;

    public static final int days_left_color = 2131099713;

    public static final int description_text_color = 2131099715;

    public static final int details_delete_button = 2131099754;

    public static final int details_download_button = 2131099755;

    public static final int details_fragment_background = 2131099756;

    public static final int disabledDialogButtonColor = 2131099761;

    public static final int empty_view_color = 2131099762;

    public static final int event_curriculum_background = 2131099795;

    public static final int event_header_color = 2131099796;

    public static final int event_registered = 2131099797;

    public static final int event_upcoming = 2131099798;

    public static final int external_progress_bar_color = 2131099807;

    public static final int filter_language_options_slector = 2131099808;

    public static final int filter_not_selected_text_color = 2131099809;

    public static final int following_color = 2131099810;

    public static final int fragment_background = 2131099813;

    public static final int full_event_text_color = 2131099814;

    public static final int home_item_title_color = 2131099817;

    public static final int home_tab_layout_bg = 2131099818;

    public static final int ic_splash_background = 2131099819;

    public static final int join_group_btn = 2131099823;

    public static final int join_group_expiring = 2131099824;

    public static final int join_group_expiring_bg = 2131099825;

    public static final int join_group_no_special_requirements = 2131099826;

    public static final int join_group_no_special_requirements_bg = 2131099827;

    public static final int join_group_special_requirements = 2131099828;

    public static final int join_group_special_requirements_bg = 2131099829;

    public static final int leave_group_btn = 2131099830;

    public static final int leave_group_color = 2131099831;

    public static final int poll_results_bg_color = 2131100495;

    public static final int poll_results_percentage_color = 2131100496;

    public static final int primary_dark = 2131100497;

    public static final int purple_200 = 2131100506;

    public static final int purple_700 = 2131100507;

    public static final int ripple_light_color = 2131100509;

    public static final int share_email_bg = 2131100518;

    public static final int share_email_error_bg = 2131100519;

    public static final int show_more_color = 2131100520;

    public static final int status_completed_color = 2131100521;

    public static final int status_in_progress_color = 2131100522;

    public static final int status_not_started_color = 2131100523;

    public static final int status_not_started_color_collection = 2131100524;

    public static final int teal_200 = 2131100531;

    public static final int teal_700 = 2131100532;

    public static final int tool_bar_layout_color = 2131100536;

    public static final int topic_archived = 2131100539;

    public static final int topic_details_color = 2131100540;

    public static final int topic_details_dislike = 2131100541;

    public static final int topic_details_like = 2131100542;

    public static final int topic_draft = 2131100543;

    public static final int topic_new = 2131100544;

    public static final int tracking_component_color = 2131100545;

    public static final int tracking_course_color = 2131100546;

    public static final int transparent = 2131100547;

    public static final int webinar_active_link = 2131100551;

    public static final int webinar_not_active_link = 2131100552;

    public static final int white = 2131100553;
  }

  public static final class dimen {
    private dimen() {}

    public static final int app_bar_group_height = 2131165266;

    public static final int app_bar_height = 2131165267;

    public static final int app_bar_image_height = 2131165268;

    public static final int clear_filters_btn__horizontal_margin = 2131165288;

    public static final int collection_courses_top_padding = 2131165290;

    public static final int collection_curriculum_bottom_padding = 2131165291;

    public static final int collection_curriculum_icon_start_padding = 2131165292;

    public static final int collection_curriculum_top_padding = 2131165293;

    public static final int comment_label_padding = 2131165294;

    public static final int comments_items_padding = 2131165295;

    public static final int corner_radius = 2131165303;

    public static final int create_thread_option_top_margin = 2131165304;

    public static final int create_topic_btn_padding = 2131165305;

    public static final int create_topic_btn_text = 2131165306;

    public static final int create_topic_width = 2131165307;

    public static final int design_bottom_navigation_active_item_max_width = 2131165314;

    public static final int design_bottom_navigation_height = 2131165318;

    public static final int design_bottom_navigation_item_max_width = 2131165320;

    public static final int details_download_width_percent = 2131165361;

    public static final int details_horizontal_padding = 2131165362;

    public static final int details_labels_text_size = 2131165363;

    public static final int details_start_width_percent = 2131165364;

    public static final int details_text_size = 2131165365;

    public static final int empty_view_drawable_padding = 2131165369;

    public static final int empty_view_drawable_top_padding = 2131165370;

    public static final int empty_view_text_size = 2131165371;

    public static final int empty_view_text_top_margin = 2131165372;

    public static final int empty_view_top_margin = 2131165373;

    public static final int event_details_content_padding = 2131165379;

    public static final int event_details_content_pager_padding = 2131165380;

    public static final int event_files_horizontal_padding = 2131165381;

    public static final int extra_menu_corners_radius = 2131165417;

    public static final int extra_menu_horizontal_padding = 2131165418;

    public static final int extra_menu_margin_bottom = 2131165419;

    public static final int extra_menu_text_size = 2131165420;

    public static final int file_item_horizontal_padding = 2131165424;

    public static final int file_item_vertical_padding = 2131165425;

    public static final int filter_item_horizontal_padding = 2131165426;

    public static final int filter_item_vertical_padding = 2131165427;

    public static final int filters_categories_label_text_size = 2131165428;

    public static final int filters_categories_recycle_top_padding = 2131165429;

    public static final int filters_header_text_size = 2131165430;

    public static final int filters_header_top_padding = 2131165431;

    public static final int filters_horizontal_padding = 2131165432;

    public static final int filters_item_height = 2131165433;

    public static final int filters_text_size = 2131165434;

    public static final int floating_padding = 2131165435;

    public static final int floating_vertical_padding = 2131165436;

    public static final int fragment_horizontal_margin = 2131165437;

    public static final int fragment_vertical_margin = 2131165438;

    public static final int full_event_width_percent = 2131165439;

    public static final int group_butting_width = 2131165440;

    public static final int group_tab_padding = 2131165441;

    public static final int home_bar_radius = 2131165449;

    public static final int home_fragment_container_width_percent = 2131165450;

    public static final int home_item_horizontal_padding = 2131165451;

    public static final int home_item_inner_padding = 2131165452;

    public static final int home_item_vertical_padding = 2131165453;

    public static final int home_menu_percent = 2131165454;

    public static final int home_tab_width_percent = 2131165455;

    public static final int home_viewpager_top_padding = 2131165456;

    public static final int info_bar_text_padding = 2131165457;

    public static final int list_item_spacing = 2131165461;

    public static final int list_item_spacing_half = 2131165462;

    public static final int login_bar_radius = 2131165463;

    public static final int login_button_top_margin = 2131165464;

    public static final int login_buttons_height = 2131165465;

    public static final int login_edit_view_height = 2131165466;

    public static final int login_edit_view_label_bottom_padding = 2131165467;

    public static final int login_edit_view_text = 2131165468;

    public static final int login_forgot_password_top_padding = 2131165469;

    public static final int login_main_container_top_padding = 2131165470;

    public static final int login_password_top_padding = 2131165471;

    public static final int login_register_btn_bottom_padding = 2131165472;

    public static final int login_register_top_padding = 2131165473;

    public static final int login_user_name_top_padding = 2131165474;

    public static final int login_view_width_percent = 2131165475;

    public static final int main_toolbar_titles_horizontal_margin = 2131165858;

    public static final int my_events_drop_view_height = 2131166094;

    public static final int my_events_tab_width_percent = 2131166095;

    public static final int my_events_view_calendar_height = 2131166096;

    public static final int podcast_play_btn_padding = 2131166114;

    public static final int podcast_widget_close_end_padding = 2131166115;

    public static final int podcast_widget_close_start_padding = 2131166116;

    public static final int poll_results_font_size = 2131166117;

    public static final int poll_results_text_padding = 2131166118;

    public static final int profile_image_size = 2131166119;

    public static final int profile_view_btn_height = 2131166120;

    public static final int profile_view_horizontal_padding = 2131166121;

    public static final int profile_view_text_size = 2131166122;

    public static final int rating_comment_text_size = 2131166123;

    public static final int rating_horizontal_padding = 2131166124;

    public static final int rating_label_text_size = 2131166125;

    public static final int rating_star_size = 2131166126;

    public static final int rating_submit_btn_text_size = 2131166127;

    public static final int rating_title_text_size = 2131166128;

    public static final int register_button_padding = 2131166129;

    public static final int search_view_horizontal_margin = 2131166131;

    public static final int search_view_text_size = 2131166132;

    public static final int tab_layout_height = 2131166141;

    public static final int topic_card_webview_height = 2131166153;

    public static final int topic_details_divider_height = 2131166154;

    public static final int topic_details_divider_padding = 2131166155;

    public static final int topic_item_follow_btn_padding_horizontal = 2131166156;

    public static final int topic_item_follow_btn_padding_vertical = 2131166157;

    public static final int topic_item_padding_horizontal = 2131166158;

    public static final int topic_profile_image_size = 2131166159;

    public static final int topic_webview_height = 2131166160;

    public static final int topic_webview_padding = 2131166161;
  }

  public static final class drawable {
    private drawable() {}

    public static final int _ic_registered = 2131230761;

    public static final int add_option_bg = 2131230841;

    public static final int arrow_down = 2131230842;

    public static final int arrow_top = 2131230843;

    public static final int bar_background = 2131230849;

    public static final int calendar_btn_bg = 2131230921;

    public static final int clear_filters_bg = 2131230922;

    public static final int comment_view_bg = 2131230925;

    public static final int confirm_cancel_btn = 2131230928;

    public static final int confirm_remove_btn = 2131230929;

    public static final int create_topic_edittext_bf = 2131230930;

    public static final int default_notification_image = 2131230934;

    public static final int details_assignment_bg = 2131230940;

    public static final int details_btn_bg = 2131230941;

    public static final int details_remove_btn = 2131230942;

    public static final int download_circle_shape = 2131230943;

    public static final int download_circular_progress_bar = 2131230944;

    public static final int event_files_bg = 2131230954;

    public static final int event_webinar_active_link = 2131230955;

    public static final int event_webinar_not_active_link = 2131230956;

    public static final int filter_not_selected = 2131231050;

    public static final int filter_selected = 2131231051;

    public static final int follow_btn_bg = 2131231052;

    public static final int full_event_details_btn_bg = 2131231054;

    public static final int group_item_info_bg = 2131231056;

    public static final int groups_tab_layout_bg = 2131231057;

    public static final int home_tab_layout_bg = 2131231059;

    public static final int home_tab_selected = 2131231060;

    public static final int home_tab_selector = 2131231061;

    public static final int ic_assessment_place_holder = 2131231065;

    public static final int ic_audio_notification = 2131231066;

    public static final int ic_bookmark = 2131231068;

    public static final int ic_bookmarked = 2131231069;

    public static final int ic_calendar = 2131231072;

    public static final int ic_calendar_close = 2131231073;

    public static final int ic_child_curriculum = 2131231080;

    public static final int ic_child_curriculum_arrow = 2131231081;

    public static final int ic_close_podcast_fragment = 2131231086;

    public static final int ic_close_podcast_widget = 2131231087;

    public static final int ic_collection_item_placeholder = 2131231088;

    public static final int ic_collection_mod = 2131231089;

    public static final int ic_collection_placeholder = 2131231090;

    public static final int ic_collections = 2131231091;

    public static final int ic_comment_actions = 2131231092;

    public static final int ic_comment_like = 2131231093;

    public static final int ic_comment_liked = 2131231094;

    public static final int ic_course_dislike = 2131231095;

    public static final int ic_course_dislike_active = 2131231096;

    public static final int ic_course_item_placeholder = 2131231097;

    public static final int ic_course_like = 2131231098;

    public static final int ic_course_like_active = 2131231099;

    public static final int ic_course_placeholder = 2131231100;

    public static final int ic_create_comment = 2131231101;

    public static final int ic_create_thread_back = 2131231102;

    public static final int ic_create_topic = 2131231103;

    public static final int ic_delete_topic_dialog = 2131231105;

    public static final int ic_delete_topic_menu = 2131231106;

    public static final int ic_download_iem = 2131231108;

    public static final int ic_downloaded_item = 2131231109;

    public static final int ic_duration = 2131231110;

    public static final int ic_edit_topic_menu = 2131231111;

    public static final int ic_empty_groups = 2131231112;

    public static final int ic_empty_groups_large = 2131231113;

    public static final int ic_empty_topics = 2131231114;

    public static final int ic_empty_view = 2131231115;

    public static final int ic_event_date = 2131231122;

    public static final int ic_event_item_placeholder = 2131231123;

    public static final int ic_event_placeholder = 2131231124;

    public static final int ic_events = 2131231125;

    public static final int ic_favourite_tab = 2131231127;

    public static final int ic_file_download = 2131231128;

    public static final int ic_filters = 2131231129;

    public static final int ic_filters_selected = 2131231130;

    public static final int ic_group_item_placeholder = 2131231135;

    public static final int ic_group_placeholder = 2131231136;

    public static final int ic_group_small = 2131231137;

    public static final int ic_home = 2131231138;

    public static final int ic_inappropriate_dialog_flag = 2131231139;

    public static final int ic_inappropriate_flag = 2131231140;

    public static final int ic_join = 2131231141;

    public static final int ic_join_small = 2131231142;

    public static final int ic_launcher_background = 2131231144;

    public static final int ic_launcher_foreground = 2131231145;

    public static final int ic_leave_group = 2131231146;

    public static final int ic_leave_group_small = 2131231147;

    public static final int ic_location_icon = 2131231149;

    public static final int ic_login_alcon = 2131231150;

    public static final int ic_login_logo = 2131231151;

    public static final int ic_menu = 2131231155;

    public static final int ic_menu_contact = 2131231156;

    public static final int ic_menu_downloaded = 2131231157;

    public static final int ic_menu_log_out = 2131231158;

    public static final int ic_menu_pricacy = 2131231159;

    public static final int ic_menu_profile = 2131231160;

    public static final int ic_menu_settings = 2131231161;

    public static final int ic_menu_tc = 2131231162;

    public static final int ic_menu_vr = 2131231163;

    public static final int ic_menu_vr_community = 2131231164;

    public static final int ic_my_focus = 2131231169;

    public static final int ic_next_btn = 2131231170;

    public static final int ic_next_mini_btn = 2131231171;

    public static final int ic_no_profile = 2131231174;

    public static final int ic_open_locked_group = 2131231176;

    public static final int ic_pause_btn = 2131231178;

    public static final int ic_pause_mini_btn = 2131231179;

    public static final int ic_play_btn = 2131231183;

    public static final int ic_play_mini_btn = 2131231184;

    public static final int ic_podcast_item_placeholder = 2131231188;

    public static final int ic_podcast_label = 2131231189;

    public static final int ic_podcast_placeholder = 2131231190;

    public static final int ic_podcast_thumb = 2131231191;

    public static final int ic_previous_btn = 2131231192;

    public static final int ic_previous_mini_btn = 2131231193;

    public static final int ic_rating_empty = 2131231194;

    public static final int ic_rating_full = 2131231195;

    public static final int ic_rating_half = 2131231196;

    public static final int ic_remove_option = 2131231197;

    public static final int ic_respond_privately = 2131231198;

    public static final int ic_search = 2131231199;

    public static final int ic_search_view = 2131231201;

    public static final int ic_splach_bg = 2131231207;

    public static final int ic_splash_foreground = 2131231208;

    public static final int ic_thread_responses = 2131231209;

    public static final int ic_thread_voted = 2131231210;

    public static final int ic_thumbs_down_active = 2131231211;

    public static final int ic_thumbs_down_not_active = 2131231212;

    public static final int ic_thumbs_up_active = 2131231213;

    public static final int ic_thumbs_up_not_active = 2131231214;

    public static final int ic_tick = 2131231215;

    public static final int ic_time_icon = 2131231216;

    public static final int ic_topic_comments = 2131231217;

    public static final int ic_topic_details_actions = 2131231218;

    public static final int ic_topic_details_dislike = 2131231219;

    public static final int ic_topic_details_like = 2131231220;

    public static final int ic_topic_details_share = 2131231221;

    public static final int ic_topic_members = 2131231222;

    public static final int ic_topic_notification = 2131231223;

    public static final int ic_topic_reactions = 2131231224;

    public static final int ic_topic_threads = 2131231225;

    public static final int ic_unfollow_topic_dialog = 2131231226;

    public static final int ic_widget_bg = 2131231227;

    public static final int ic_widget_podcast = 2131231228;

    public static final int image_view_bg = 2131231230;

    public static final int leave_group_btn_bg = 2131231232;

    public static final int login_edittext_bg = 2131231234;

    public static final int login_regist_btn = 2131231235;

    public static final int media_player_progress_drawable = 2131231265;

    public static final int new_thread_not_pressed_bg = 2131231306;

    public static final int new_thread_pressed_bg = 2131231307;

    public static final int notification_background = 2131231309;

    public static final int poll_item_bg = 2131231325;

    public static final int rating_close = 2131231327;

    public static final int registered_btn_bg = 2131231329;

    public static final int rounded_line_bg = 2131231332;

    public static final int rounded_menu_bg = 2131231333;

    public static final int rounded_menu_item_bg = 2131231334;

    public static final int search_view_bg = 2131231337;

    public static final int selector_bottom_item = 2131231338;

    public static final int selector_bottom_item_text_color = 2131231339;

    public static final int shape_gradient_top_shadow = 2131231340;

    public static final int show_more_gradient = 2131231341;

    public static final int splash_alcon_logo = 2131231343;

    public static final int splash_inset = 2131231344;

    public static final int submit_rating_btn_bg = 2131231371;

    public static final int unregister_btn_bg = 2131231380;

    public static final int view_calendar_btn_bg = 2131231381;

    public static final int view_profile_btn_bg = 2131231382;
  }

  public static final class font {
    private font() {}

    public static final int muli_black = 2131296263;

    public static final int muli_blackitalic = 2131296264;

    public static final int muli_bold = 2131296265;

    public static final int muli_bolditalic = 2131296266;

    public static final int muli_extrabold = 2131296267;

    public static final int muli_extrabolditalic = 2131296268;

    public static final int muli_extralight = 2131296269;

    public static final int muli_extralightitalic = 2131296270;

    public static final int muli_italic = 2131296271;

    public static final int muli_light = 2131296272;

    public static final int muli_lightitalic = 2131296273;

    public static final int muli_regular = 2131296274;

    public static final int muli_semibold = 2131296275;

    public static final int muli_semibolditalic = 2131296276;
  }

  public static final class id {
    private id() {}

    public static final int BottomSheetBehavior = 2131361795;

    public static final int PDFViewFragment = 2131361801;

    public static final int actions = 2131361865;

    public static final int actions_container = 2131361866;

    public static final int add_fab = 2131361870;

    public static final int add_option_btn = 2131361871;

    public static final int additionalInfo = 2131361872;

    public static final int allow_comments = 2131361878;

    public static final int allow_private = 2131361879;

    public static final int allow_selected = 2131361880;

    public static final int back_btn = 2131361928;

    public static final int basic_login = 2131361931;

    public static final int bookmark_btn = 2131361944;

    public static final int bottomSheetBackgroundLayer = 2131361946;

    public static final int calendarView = 2131361969;

    public static final int calendar_close_btn = 2131361971;

    public static final int cancel_btn = 2131361974;

    public static final int caption_language = 2131361976;

    public static final int caption_language_label = 2131361977;

    public static final int caption_language_view = 2131361978;

    public static final int card_dates_value = 2131361979;

    public static final int card_webinars_value = 2131361980;

    public static final int categories_divider = 2131361982;

    public static final int categories_label = 2131361983;

    public static final int categories_recycle = 2131361984;

    public static final int categories_section = 2131361985;

    public static final int categories_value = 2131361986;

    public static final int child_Title = 2131362000;

    public static final int clear_filters_btn = 2131362004;

    public static final int click_view = 2131362006;

    public static final int closePodcast = 2131362011;

    public static final int close_bar = 2131362013;

    public static final int close_button = 2131362014;

    public static final int collectionCurriculumFragment = 2131362018;

    public static final int collectionDetailsFragment = 2131362019;

    public static final int collection_duration = 2131362020;

    public static final int collections_recycler = 2131362021;

    public static final int comment = 2131362024;

    public static final int comment_container = 2131362025;

    public static final int comment_label = 2131362026;

    public static final int comment_new = 2131362027;

    public static final int comment_reactions = 2131362028;

    public static final int comment_value = 2131362029;

    public static final int comments_count = 2131362030;

    public static final int comments_count_divider = 2131362031;

    public static final int comments_divider = 2131362032;

    public static final int comments_label = 2131362033;

    public static final int component_title = 2131362034;

    public static final int confirm_text = 2131362038;

    public static final int container = 2131362040;

    public static final int container_test = 2131362041;

    public static final int contentAssessmentFragment = 2131362043;

    public static final int content_language = 2131362045;

    public static final int content_language_label = 2131362046;

    public static final int content_language_view = 2131362047;

    public static final int continueBtn = 2131362050;

    public static final int countryName = 2131362055;

    public static final int course_duration = 2131362056;

    public static final int course_item = 2131362057;

    public static final int create_btn = 2131362060;

    public static final int create_by = 2131362061;

    public static final int curriculum_title = 2131362066;

    public static final int custom_info = 2131362069;

    public static final int custom_info_layout = 2131362070;

    public static final int custom_toolbar = 2131362071;

    public static final int date = 2131362073;

    public static final int dates = 2131362077;

    public static final int dates_value = 2131362078;

    public static final int debugView = 2131362081;

    public static final int delete_comment = 2131362091;

    public static final int delete_comment_container = 2131362092;

    public static final int delete_thread = 2131362094;

    public static final int delete_thread_container = 2131362095;

    public static final int delete_topic = 2131362096;

    public static final int delete_topic_container = 2131362097;

    public static final int description = 2131362100;

    public static final int description_label = 2131362101;

    public static final int description_value = 2131362102;

    public static final int detailsFragment = 2131362108;

    public static final int details_assignment_title = 2131362109;

    public static final int details_container = 2131362110;

    public static final int details_label = 2131362111;

    public static final int details_layout = 2131362112;

    public static final int details_progress = 2131362113;

    public static final int details_status = 2131362114;

    public static final int details_title = 2131362115;

    public static final int details_value = 2131362116;

    public static final int dialog_title = 2131362118;

    public static final int dislikes = 2131362126;

    public static final int divider = 2131362127;

    public static final int divider_horizontal = 2131362128;

    public static final int divider_share = 2131362129;

    public static final int divider_vertical = 2131362130;

    public static final int down_iv = 2131362131;

    public static final int download_btn = 2131362132;

    public static final int download_progress = 2131362133;

    public static final int downloads = 2131362134;

    public static final int drawView = 2131362143;

    public static final int duration_btn = 2131362145;

    public static final int edit_text_label = 2131362153;

    public static final int edit_text_value = 2131362154;

    public static final int edit_thread = 2131362155;

    public static final int edit_thread_container = 2131362156;

    public static final int edit_topic = 2131362157;

    public static final int edit_topic_container = 2131362158;

    public static final int emojis_only = 2131362161;

    public static final int empty_container = 2131362162;

    public static final int empty_view = 2131362163;

    public static final int error_msg = 2131362176;

    public static final int eventDate = 2131362177;

    public static final int eventDetailsFragment = 2131362178;

    public static final int event_description = 2131362179;

    public static final int event_details_divider = 2131362180;

    public static final int event_details_tab_layout = 2131362181;

    public static final int event_details_viewpager = 2131362182;

    public static final int event_filters = 2131362183;

    public static final int event_filters_view = 2131362184;

    public static final int event_register_btn = 2131362185;

    public static final int event_title = 2131362186;

    public static final int event_type = 2131362187;

    public static final int events_recycler = 2131362188;

    public static final int extended_menu = 2131362242;

    public static final int extraMenu = 2131362244;

    public static final int favouritesFragment = 2131362247;

    public static final int favourites_recycler = 2131362248;

    public static final int file_title = 2131362249;

    public static final int files_label = 2131362250;

    public static final int files_recycle = 2131362251;

    public static final int filter_title = 2131362256;

    public static final int filtersFragment = 2131362257;

    public static final int filters_header = 2131362258;

    public static final int filters_section = 2131362259;

    public static final int first_page = 2131362260;

    public static final int focusFragment = 2131362275;

    public static final int follow_btn = 2131362276;

    public static final int fragment_container = 2131362287;

    public static final int fragment_home_divider = 2131362289;

    public static final int fragment_home_tab_layout = 2131362290;

    public static final int fragment_home_viewpager = 2131362291;

    public static final int fragment_transcript_divider = 2131362292;

    public static final int fragment_transcript_tab_layout = 2131362293;

    public static final int fragment_transcript_viewpager = 2131362294;

    public static final int franchise_label = 2131362295;

    public static final int franchise_value = 2131362296;

    public static final int frequencies = 2131362297;

    public static final int frequencies_view = 2131362298;

    public static final int frequency = 2131362299;

    public static final int groupDetailsFragment = 2131362314;

    public static final int group_created_by = 2131362315;

    public static final int group_info_label = 2131362317;

    public static final int group_title = 2131362318;

    public static final int groupsFragment = 2131362321;

    public static final int guideline = 2131362322;

    public static final int header = 2131362323;

    public static final int home_recycler = 2131362336;

    public static final int icon = 2131362339;

    public static final int image = 2131362344;

    public static final int inappropriate = 2131362347;

    public static final int inappropriate_container = 2131362348;

    public static final int inappropriate_count = 2131362349;

    public static final int inappropriate_count_divider = 2131362350;

    public static final int info_bar_divider = 2131362356;

    public static final int info_bar_image = 2131362357;

    public static final int info_bar_text = 2131362358;

    public static final int info_container = 2131362359;

    public static final int itemListDialogFragment = 2131362366;

    public static final int item_card = 2131362367;

    public static final int item_details = 2131362368;

    public static final int item_image = 2131362369;

    public static final int item_info_bar = 2131362370;

    public static final int item_progress = 2131362371;

    public static final int item_status = 2131362372;

    public static final int join_btn = 2131362374;

    public static final int join_image = 2131362375;

    public static final int join_label = 2131362376;

    public static final int join_main_label = 2131362377;

    public static final int joined_date = 2131362378;

    public static final int language_section = 2131362382;

    public static final int leave_group_btn = 2131362385;

    public static final int like = 2131362389;

    public static final int like_divider = 2131362390;

    public static final int likes = 2131362391;

    public static final int linkAvailability = 2131362395;

    public static final int linkBtn = 2131362396;

    public static final int list = 2131362397;

    public static final int loading = 2131362401;

    public static final int loading_label = 2131362402;

    public static final int locationName = 2131362404;

    public static final int login = 2131362405;

    public static final int loginActivity = 2131362406;

    public static final int loginFragment = 2131362407;

    public static final int main_appbar = 2131362411;

    public static final int main_bottom_navigation_view = 2131362412;

    public static final int main_container = 2131362413;

    public static final int main_nav_host = 2131362414;

    public static final int main_toolbar = 2131362415;

    public static final int members_count = 2131362445;

    public static final int members_divider = 2131362446;

    public static final int menu_vr = 2131362447;

    public static final int menu_vr_community = 2131362448;

    public static final int message = 2131362449;

    public static final int message_label = 2131362450;

    public static final int message_value = 2131362451;

    public static final int mobile_navigation = 2131362454;

    public static final int modules = 2131362455;

    public static final int my_profile = 2131362489;

    public static final int navigation_collections = 2131362499;

    public static final int navigation_events = 2131362500;

    public static final int navigation_home = 2131362502;

    public static final int nestedScrollView = 2131362504;

    public static final int new_label = 2131362508;

    public static final int next_button = 2131362509;

    public static final int notification_topic = 2131362525;

    public static final int notification_topic_container = 2131362526;

    public static final int offlineFragment = 2131362529;

    public static final int one_tab_label = 2131362534;

    public static final int openCallendat = 2131362535;

    public static final int options = 2131362550;

    public static final int options_container = 2131362551;

    public static final int options_view = 2131362552;

    public static final int pager_container = 2131362563;

    public static final int parent_Title = 2131362576;

    public static final int password = 2131362578;

    public static final int pdf_view = 2131362583;

    public static final int phase_title = 2131362587;

    public static final int play_button = 2131362592;

    public static final int podcastDetailsFragment = 2131362599;

    public static final int podcast_controls = 2131362600;

    public static final int podcast_duration = 2131362601;

    public static final int podcast_label = 2131362602;

    public static final int podcast_position = 2131362603;

    public static final int podcast_widget = 2131362604;

    public static final int poll = 2131362605;

    public static final int poll_container = 2131362606;

    public static final int poll_duration_label = 2131362607;

    public static final int poll_durations_view = 2131362608;

    public static final int poll_label = 2131362609;

    public static final int poll_option_label = 2131362610;

    public static final int poll_options_container = 2131362611;

    public static final int poll_title = 2131362612;

    public static final int previous_button = 2131362620;

    public static final int privacy_notice = 2131362621;

    public static final int profile_avatar = 2131362622;

    public static final int profile_container = 2131362623;

    public static final int progress = 2131362624;

    public static final int progressBar = 2131362625;

    public static final int progress_bar = 2131362626;

    public static final int progress_container = 2131362628;

    public static final int registeredLabel = 2131362656;

    public static final int remove = 2131362657;

    public static final int removeBtn = 2131362658;

    public static final int remove_btn = 2131362659;

    public static final int requirements_view = 2131362662;

    public static final int respond_thread = 2131362663;

    public static final int respond_thread_container = 2131362664;

    public static final int respond_topic = 2131362665;

    public static final int respond_topic_container = 2131362666;

    public static final int responses_count = 2131362667;

    public static final int responses_count_divider = 2131362668;

    public static final int result = 2131362669;

    public static final int save_btn = 2131362684;

    public static final int scheduleTitle = 2131362689;

    public static final int search_layout_edit_text = 2131362710;

    public static final int search_layout_icon = 2131362711;

    public static final int search_view = 2131362717;

    public static final int second_divider_horizontal = 2131362719;

    public static final int second_page = 2131362720;

    public static final int second_title = 2131362721;

    public static final int seekBar = 2131362722;

    public static final int send_btn = 2131362729;

    public static final int settings = 2131362730;

    public static final int share = 2131362732;

    public static final int show_calendar = 2131362739;

    public static final int sign_out = 2131362740;

    public static final int some_id = 2131362754;

    public static final int ssoLogin = 2131362772;

    public static final int startBtn = 2131362775;

    public static final int start_new_topic = 2131362779;

    public static final int status = 2131362782;

    public static final int status_btn = 2131362784;

    public static final int subcategories_section = 2131362787;

    public static final int subject_label = 2131362788;

    public static final int subject_value = 2131362789;

    public static final int submit_btn = 2131362792;

    public static final int tab_divider = 2131362798;

    public static final int tab_label = 2131362799;

    public static final int tc = 2131362813;

    public static final int terms_of_use_container = 2131362814;

    public static final int text = 2131362815;

    public static final int text_notifications = 2131362826;

    public static final int threadDetailsFragment = 2131362836;

    public static final int thread_title = 2131362837;

    public static final int threads_container = 2131362838;

    public static final int threads_divider = 2131362839;

    public static final int thumb_down = 2131362840;

    public static final int thumb_up = 2131362841;

    public static final int title = 2131362848;

    public static final int title_label = 2131362852;

    public static final int to_label = 2131362854;

    public static final int to_value = 2131362855;

    public static final int toolbar = 2131362858;

    public static final int toolbar_details = 2131362859;

    public static final int toolbar_image = 2131362860;

    public static final int toolbar_layout = 2131362861;

    public static final int toolbar_second_title = 2131362862;

    public static final int toolbar_title = 2131362863;

    public static final int topBar = 2131362865;

    public static final int topicDetailsFragment = 2131362870;

    public static final int topic_comments = 2131362871;

    public static final int topic_description = 2131362872;

    public static final int topic_details_viewpager = 2131362873;

    public static final int topic_info_container = 2131362874;

    public static final int topic_members = 2131362875;

    public static final int topic_reactions = 2131362876;

    public static final int topic_tab_layout = 2131362877;

    public static final int topic_threads = 2131362878;

    public static final int topic_title = 2131362879;

    public static final int topic_title_label = 2131362880;

    public static final int topic_title_value = 2131362881;

    public static final int topics_container = 2131362882;

    public static final int topics_label = 2131362883;

    public static final int transcriptFragment = 2131362885;

    public static final int trendingFragment = 2131362893;

    public static final int typeValue = 2131362897;

    public static final int upcomingLabel = 2131362902;

    public static final int userName = 2131362906;

    public static final int userProfileFragment = 2131362907;

    public static final int username = 2131362908;

    public static final int viewProfile = 2131362916;

    public static final int view_div = 2131362917;

    public static final int webView = 2131362926;

    public static final int web_view = 2131362927;

    public static final int webinars_label = 2131362930;

    public static final int webinars_value = 2131362931;
  }

  public static final class integer {
    private integer() {}

    public static final int player_skip_seconds = 2131427400;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_login = 2131558428;

    public static final int activity_main = 2131558429;

    public static final int activity_player = 2131558430;

    public static final int add_comment_dialog_layout = 2131558431;

    public static final int add_message_dialog_layout = 2131558432;

    public static final int auto_complete_item = 2131558439;

    public static final int child_curriculum_item = 2131558447;

    public static final int collection_course_item = 2131558448;

    public static final int collection_curriculum_view = 2131558449;

    public static final int comment_actions_layout = 2131558450;

    public static final int comment_item = 2131558451;

    public static final int confirmation_dialog = 2131558452;

    public static final int create_thread_dialog = 2131558455;

    public static final int create_topic_dialog = 2131558456;

    public static final int delete_topic_dialog = 2131558459;

    public static final int design_bottom_navigation_item = 2131558460;

    public static final int edit_text_with_lable_layout = 2131558475;

    public static final int empty_view_layout = 2131558477;

    public static final int event_calendar_dialog = 2131558489;

    public static final int event_component_view = 2131558490;

    public static final int event_course_item = 2131558491;

    public static final int event_curriculum_view = 2131558492;

    public static final int event_file_item = 2131558493;

    public static final int event_location_item = 2131558494;

    public static final int event_phase_view = 2131558495;

    public static final int event_time_item = 2131558496;

    public static final int event_webinar_item = 2131558497;

    public static final int extra_menu_bottom_sheet = 2131558512;

    public static final int fragment_assessment_item = 2131558514;

    public static final int fragment_collection_curriculum = 2131558516;

    public static final int fragment_collection_details = 2131558517;

    public static final int fragment_collection_item = 2131558518;

    public static final int fragment_content = 2131558519;

    public static final int fragment_details = 2131558520;

    public static final int fragment_details_podcast_controls = 2131558521;

    public static final int fragment_downloaded_item = 2131558522;

    public static final int fragment_event_contents = 2131558523;

    public static final int fragment_event_courses = 2131558524;

    public static final int fragment_event_details = 2131558525;

    public static final int fragment_events = 2131558526;

    public static final int fragment_events_item = 2131558527;

    public static final int fragment_favourites = 2131558528;

    public static final int fragment_filters = 2131558529;

    public static final int fragment_filters_item = 2131558530;

    public static final int fragment_focus_on = 2131558531;

    public static final int fragment_group_details = 2131558532;

    public static final int fragment_groups = 2131558533;

    public static final int fragment_groups_item = 2131558534;

    public static final int fragment_home = 2131558535;

    public static final int fragment_home_courses = 2131558536;

    public static final int fragment_home_item = 2131558537;

    public static final int fragment_item_list_dialog_list_dialog = 2131558538;

    public static final int fragment_item_list_dialog_list_dialog_item = 2131558539;

    public static final int fragment_login = 2131558540;

    public static final int fragment_my_collections = 2131558541;

    public static final int fragment_my_events = 2131558542;

    public static final int fragment_my_transcript = 2131558543;

    public static final int fragment_pdf_viewer = 2131558544;

    public static final int fragment_podcast_details = 2131558545;

    public static final int fragment_rating = 2131558546;

    public static final int fragment_root_groups = 2131558547;

    public static final int fragment_thread_details = 2131558548;

    public static final int fragment_topic_comments = 2131558549;

    public static final int fragment_topic_details = 2131558550;

    public static final int fragment_topic_threads = 2131558551;

    public static final int fragment_user_profile = 2131558552;

    public static final int group_details_members_label = 2131558554;

    public static final int group_topic_item = 2131558555;

    public static final int home_player_widget = 2131558558;

    public static final int inappropriate_comment_dialog_layout = 2131558561;

    public static final int item_info_bar_item = 2131558563;

    public static final int join_to_group_dialog = 2131558564;

    public static final int pool_item_layout = 2131558647;

    public static final int pool_result_item_layout = 2131558648;

    public static final int search_categories = 2131558649;

    public static final int search_language_options = 2131558650;

    public static final int search_layout = 2131558651;

    public static final int share_topic_thread_dialog_layout = 2131558659;

    public static final int thread_actions_layout = 2131558663;

    public static final int thread_item = 2131558664;

    public static final int toolbar_details_layout = 2131558665;

    public static final int toolbar_podcast_layout = 2131558666;

    public static final int topic_actions_layout = 2131558667;

    public static final int topic_notifications_dialog_layout = 2131558668;

    public static final int tracking_additional_header = 2131558669;

    public static final int tracking_course_top_headerlayout = 2131558670;

    public static final int tracking_event_top_header_layout = 2131558671;

    public static final int tracking_item_layout = 2131558672;

    public static final int unfollowed_topic_dialog = 2131558673;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 2131689472;

    public static final int main_menu = 2131689473;

    public static final int podcast_menu = 2131689474;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;

    public static final int ic_splash = 2131755010;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 2131820544;
  }

  public static final class string {
    private string() {}

    public static final int action_currently_not_available = 2132017180;

    public static final int action_forgot_password = 2132017181;

    public static final int action_not_available = 2132017182;

    public static final int action_register = 2132017183;

    public static final int action_settings = 2132017184;

    public static final int action_sign_in = 2132017185;

    public static final int action_sign_in_short = 2132017186;

    public static final int action_sign_out = 2132017187;

    public static final int action_sso_sign_in = 2132017188;

    public static final int actions_label = 2132017189;

    public static final int add_comment_add_btn = 2132017190;

    public static final int add_comment_dialog_title = 2132017191;

    public static final int add_comment_label = 2132017192;

    public static final int add_message_cancel = 2132017193;

    public static final int add_message_dialog_title = 2132017194;

    public static final int add_message_empty_message = 2132017195;

    public static final int add_message_message = 2132017196;

    public static final int add_message_send = 2132017197;

    public static final int add_message_subject = 2132017198;

    public static final int add_message_to = 2132017199;

    public static final int add_option_label = 2132017200;

    public static final int add_to_collections = 2132017201;

    public static final int all_events = 2132017202;

    public static final int app_name = 2132017204;

    public static final int cancel = 2132017223;

    public static final int categories_label = 2132017224;

    public static final int clear_filters = 2132017230;

    public static final int collection_item_modules_label = 2132017232;

    public static final int collection_label = 2132017233;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017234;

    public static final int comment_action_delete = 2132017235;

    public static final int comment_action_inappropriate = 2132017236;

    public static final int comment_label = 2132017237;

    public static final int continue_label = 2132017242;

    public static final int course_not_started = 2132017244;

    public static final int create_new_comment = 2132017245;

    public static final int create_thread_label = 2132017246;

    public static final int create_thread_page_label = 2132017247;

    public static final int create_topic_btn = 2132017248;

    public static final int create_topic_label = 2132017249;

    public static final int default_web_client_id = 2132017251;

    public static final int description_label = 2132017253;

    public static final int download_offline = 2132017255;

    public static final int downloaded = 2132017256;

    public static final int downloading = 2132017257;

    public static final int edit_thread_label = 2132017258;

    public static final int edit_topic_label = 2132017259;

    public static final int empty_comments_label = 2132017260;

    public static final int empty_groups_label = 2132017261;

    public static final int empty_sub_groups_label = 2132017262;

    public static final int empty_thread_label = 2132017263;

    public static final int empty_topic_label = 2132017264;

    public static final int empty_view_label = 2132017265;

    public static final int error_unknown = 2132017294;

    public static final int event_dates = 2132017295;

    public static final int event_details_assessments_available = 2132017296;

    public static final int event_details_assessments_tab = 2132017297;

    public static final int event_files = 2132017298;

    public static final int event_register = 2132017299;

    public static final int event_registered = 2132017300;

    public static final int event_status_label = 2132017301;

    public static final int event_unregister = 2132017302;

    public static final int event_webinar_link_availability_message = 2132017303;

    public static final int event_webinars = 2132017304;

    public static final int favourites_tab_title = 2132017368;

    public static final int filters_caption_language = 2132017369;

    public static final int filters_content_language = 2132017370;

    public static final int filters_hint = 2132017371;

    public static final int filters_language_options = 2132017372;

    public static final int focus_tab_title = 2132017373;

    public static final int follow_label = 2132017374;

    public static final int follow_topic_label = 2132017375;

    public static final int follow_topic_msg = 2132017376;

    public static final int following_label = 2132017377;

    public static final int franchises_label = 2132017378;

    public static final int full_event_massage = 2132017379;

    public static final int gcm_defaultSenderId = 2132017381;

    public static final int google_api_key = 2132017382;

    public static final int google_app_id = 2132017383;

    public static final int google_crash_reporting_api_key = 2132017384;

    public static final int google_storage_bucket = 2132017385;

    public static final int group_created_by = 2132017386;

    public static final int group_expiring_in = 2132017387;

    public static final int group_joined = 2132017388;

    public static final int group_label = 2132017389;

    public static final int group_members = 2132017390;

    public static final int group_no_requirements_label = 2132017391;

    public static final int group_requirements_label = 2132017392;

    public static final int group_status_active = 2132017393;

    public static final int group_status_invited = 2132017394;

    public static final int home_tab_courses = 2132017398;

    public static final int home_tab_events = 2132017399;

    public static final int home_tab_podcasts = 2132017400;

    public static final int home_tab_resources = 2132017401;

    public static final int hour = 2132017402;

    public static final int inappropriate_dialog_details = 2132017404;

    public static final int inappropriate_dialog_report_btn = 2132017405;

    public static final int inappropriate_dialog_title = 2132017406;

    public static final int intuition_home_page = 2132017407;

    public static final int invalid_username = 2132017408;

    public static final int item_more_info = 2132017409;

    public static final int join_group = 2132017411;

    public static final int join_group_btn = 2132017412;

    public static final int join_group_description = 2132017413;

    public static final int join_group_to_view_topic = 2132017414;

    public static final int join_group_with_requirements_btn = 2132017415;

    public static final int join_no_special_requirements = 2132017416;

    public static final int join_terms_of_use_label = 2132017417;

    public static final int join_terms_of_use_value = 2132017418;

    public static final int leave_group = 2132017425;

    public static final int leave_group_btn = 2132017426;

    public static final int leave_group_description = 2132017427;

    public static final int leave_group_label = 2132017428;

    public static final int like_label = 2132017429;

    public static final int link_to_webinar_label = 2132017430;

    public static final int locations_label = 2132017431;

    public static final int login_failed = 2132017432;

    public static final int login_pass = 2132017433;

    public static final int login_username = 2132017434;

    public static final int minute = 2132017491;

    public static final int my_collection = 2132017554;

    public static final int next_label = 2132017557;

    public static final int not_downloaded = 2132017561;

    public static final int option_hint = 2132017562;

    public static final int past_events = 2132017564;

    public static final int player_activity_content_streaming_issue = 2132017569;

    public static final int player_activity_please_wait = 2132017570;

    public static final int podcast_item_label = 2132017574;

    public static final int poll_duration_label = 2132017575;

    public static final int poll_label = 2132017576;

    public static final int poll_options_label = 2132017577;

    public static final int post_label = 2132017578;

    public static final int project_id = 2132017579;

    public static final int prompt_email = 2132017580;

    public static final int prompt_password = 2132017581;

    public static final int rating_fragment_start_rating = 2132017582;

    public static final int recommend_course_close = 2132017583;

    public static final int recommend_course_no = 2132017584;

    public static final int recommend_course_send_btn = 2132017585;

    public static final int recommend_course_title = 2132017586;

    public static final int recommend_course_yes = 2132017587;

    public static final int recommended_fragment_comment = 2132017588;

    public static final int registered_event = 2132017589;

    public static final int registered_events = 2132017590;

    public static final int remove = 2132017591;

    public static final int remove_btn = 2132017592;

    public static final int remove_collection_label = 2132017593;

    public static final int remove_downloaded_label = 2132017594;

    public static final int remove_from_collections = 2132017595;

    public static final int remove_offline = 2132017596;

    public static final int remove_thread_label = 2132017597;

    public static final int remove_topic_label = 2132017598;

    public static final int search_categories_label = 2132017599;

    public static final int search_expertise_label = 2132017600;

    public static final int search_subcategories_label = 2132017602;

    public static final int share_dialog_email_error = 2132017606;

    public static final int share_dialog_message = 2132017607;

    public static final int share_dialog_recipient_email = 2132017608;

    public static final int share_dialog_submit = 2132017609;

    public static final int share_label = 2132017610;

    public static final int share_thread_dialog_title = 2132017611;

    public static final int share_topic_dialog_title = 2132017612;

    public static final int show_less = 2132017613;

    public static final int show_more = 2132017614;

    public static final int start_new_thread = 2132017618;

    public static final int start_new_topic = 2132017619;

    public static final int start_now = 2132017620;

    public static final int status_completed = 2132017622;

    public static final int status_expired = 2132017623;

    public static final int status_in_progress = 2132017624;

    public static final int status_not_started = 2132017625;

    public static final int status_unavailable = 2132017626;

    public static final int sub_group_joined_label = 2132017627;

    public static final int text_annot_menu_item_color = 2132017628;

    public static final int text_annot_menu_item_color_black = 2132017629;

    public static final int text_annot_menu_item_color_blue = 2132017630;

    public static final int text_annot_menu_item_color_green = 2132017631;

    public static final int text_annot_menu_item_color_orange = 2132017632;

    public static final int text_annot_menu_item_color_purple = 2132017633;

    public static final int text_annot_menu_item_color_red = 2132017634;

    public static final int text_annot_menu_item_color_white = 2132017635;

    public static final int text_annot_menu_item_color_yellow = 2132017636;

    public static final int text_annot_menu_item_delete = 2132017637;

    public static final int text_annot_menu_item_edit = 2132017638;

    public static final int text_annot_menu_item_opacity = 2132017639;

    public static final int text_annot_menu_item_opacity_10 = 2132017640;

    public static final int text_annot_menu_item_opacity_100 = 2132017641;

    public static final int text_annot_menu_item_opacity_25 = 2132017642;

    public static final int text_annot_menu_item_opacity_50 = 2132017643;

    public static final int text_annot_menu_item_opacity_75 = 2132017644;

    public static final int text_annot_menu_item_width = 2132017645;

    public static final int text_annot_menu_item_width_1 = 2132017646;

    public static final int text_annot_menu_item_width_11 = 2132017647;

    public static final int text_annot_menu_item_width_3 = 2132017648;

    public static final int text_annot_menu_item_width_5 = 2132017649;

    public static final int text_annot_menu_item_width_7 = 2132017650;

    public static final int text_annot_menu_item_width_9 = 2132017651;

    public static final int text_cancel = 2132017652;

    public static final int text_ok = 2132017656;

    public static final int text_password = 2132017658;

    public static final int text_rotate_lock = 2132017659;

    public static final int text_rotate_unlock = 2132017660;

    public static final int text_search_found_fail = 2132017662;

    public static final int text_search_progress = 2132017663;

    public static final int thread_action_delete = 2132017668;

    public static final int thread_action_edit = 2132017669;

    public static final int thread_closed_label = 2132017670;

    public static final int thread_day_left_label = 2132017671;

    public static final int thread_days_left_label = 2132017672;

    public static final int thread_delete_dialog_label = 2132017673;

    public static final int thread_delete_label = 2132017674;

    public static final int thread_description_label = 2132017675;

    public static final int thread_new_label = 2132017676;

    public static final int thread_option = 2132017677;

    public static final int thread_title_label = 2132017678;

    public static final int thread_voted = 2132017679;

    public static final int threads_label = 2132017680;

    public static final int title_activity_login = 2132017681;

    public static final int title_contact = 2132017682;

    public static final int title_downloads = 2132017683;

    public static final int title_favourites = 2132017684;

    public static final int title_home = 2132017685;

    public static final int title_menu = 2132017686;

    public static final int title_my_collections = 2132017687;

    public static final int title_my_events = 2132017688;

    public static final int title_my_focus = 2132017689;

    public static final int title_privacy = 2132017690;

    public static final int title_search = 2132017691;

    public static final int title_tc = 2132017692;

    public static final int title_toolbar = 2132017693;

    public static final int title_trending = 2132017694;

    public static final int title_user_profile = 2132017695;

    public static final int title_virtual_community = 2132017696;

    public static final int title_vr = 2132017697;

    public static final int title_vr_community = 2132017698;

    public static final int topic_action_delete = 2132017700;

    public static final int topic_action_edit = 2132017701;

    public static final int topic_action_notification = 2132017702;

    public static final int topic_action_respond = 2132017703;

    public static final int topic_allow_comments = 2132017704;

    public static final int topic_allow_private = 2132017705;

    public static final int topic_allow_selected_responses = 2132017706;

    public static final int topic_archived_label = 2132017707;

    public static final int topic_comments_size = 2132017708;

    public static final int topic_comments_tab = 2132017709;

    public static final int topic_delete_dialog_label = 2132017710;

    public static final int topic_delete_label = 2132017711;

    public static final int topic_description = 2132017712;

    public static final int topic_draft_label = 2132017713;

    public static final int topic_emojis_only = 2132017714;

    public static final int topic_new_label = 2132017715;

    public static final int topic_notifications_dialog_frequency = 2132017716;

    public static final int topic_notifications_dialog_message = 2132017717;

    public static final int topic_notifications_dialog_title = 2132017718;

    public static final int topic_threads_size = 2132017719;

    public static final int topic_threads_tab = 2132017720;

    public static final int topic_title = 2132017721;

    public static final int topics_label = 2132017722;

    public static final int tracking_events_email_label = 2132017723;

    public static final int trending_tab_title = 2132017724;

    public static final int unfollow_label = 2132017725;

    public static final int unity_cs_tab_title = 2132017726;

    public static final int unity_dx_tab_title = 2132017727;

    public static final int upcoming_event = 2132017728;

    public static final int upcoming_events = 2132017729;

    public static final int update_topic_btn = 2132017731;

    public static final int view_calendar = 2132017732;

    public static final int view_profile_info = 2132017733;

    public static final int view_requirements_btn = 2132017734;

    public static final int welcome = 2132017735;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_AppBarOverlay = 2132082699;

    public static final int BottomMenuText = 2132082983;

    public static final int BottomNavigation = 2132082984;

    public static final int BottomNavigationView = 2132082985;

    public static final int BottomNavigationView_Active = 2132082986;

    public static final int EventsTextInputLayout = 2132082992;

    public static final int FiltersContinueBtnStyle = 2132083026;

    public static final int FiltersHeaderStyle = 2132083027;

    public static final int FiltersTextInputLayout = 2132083028;

    public static final int HomeDividerStyle = 2132083029;

    public static final int MaterialAlertDialog_rounded = 2132083050;

    public static final int MySeekBar = 2132083051;

    public static final int ShapeAppearanceOverlay_MyApp_Dialog_Rounded = 2132083145;

    public static final int TabLayoutStyle = 2132083146;

    public static final int TabLayout_Theme = 2132083147;

    public static final int TextBoldStyle = 2132083273;

    public static final int Theme_AlconMobile = 2132083274;

    public static final int Theme_AlconMobile_NoActionBar = 2132083275;

    public static final int Theme_App_Starting = 2132083276;

    public static final int ThreadTextInputLayout = 2132083496;

    public static final int audio_seek_bar = 2132083876;

    public static final int tab_text = 2132083878;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CourseInfoBarItem = new int[] {
      2130969195,
      2130969823,
      2130969873
    };

    public static final int CourseInfoBarItem_image = 0;

    public static final int CourseInfoBarItem_textColor = 1;

    public static final int CourseInfoBarItem_tintColor = 2;

    public static final int[] DrawView = new int[] {
      2130968944,
      2130969003,
      2130969581,
      2130969902
    };

    public static final int DrawView_count = 0;

    public static final int DrawView_drawBottomLine = 1;

    public static final int DrawView_radius = 2;

    public static final int DrawView_topDrawPadding = 3;

    public static final int[] EditTextWithLabel = new int[] {
      2130969175,
      2130969254
    };

    public static final int EditTextWithLabel_hintValue = 0;

    public static final int EditTextWithLabel_labelValue = 1;

    public static final int[] ExpandableTextView = new int[] {
      2130968636,
      2130968637,
      2130968832,
      2130969056,
      2130969057,
      2130969208,
      2130969209,
      2130969424,
      2130969842,
      2130969843
    };

    public static final int ExpandableTextView_animAlphaStart = 0;

    public static final int ExpandableTextView_animDuration = 1;

    public static final int ExpandableTextView_collapseIndicator = 2;

    public static final int ExpandableTextView_expandIndicator = 3;

    public static final int ExpandableTextView_expandToggleOnTextClick = 4;

    public static final int ExpandableTextView_indicatorTextColor = 5;

    public static final int ExpandableTextView_indicatorTextSize = 6;

    public static final int ExpandableTextView_maxCollapsedLines = 7;

    public static final int ExpandableTextView_textViewColor = 8;

    public static final int ExpandableTextView_textViewSize = 9;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132213760;

    public static final int data_extraction_rules = 2132213761;
  }
}
