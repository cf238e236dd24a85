/*
 * Builds and keeps up to date a foreground-service media notification with a small and a big
 * custom RemoteViews layout. sendNotification must run first: it creates both layouts, the
 * notification and nManager, and starts the service in the foreground. Later calls such as
 * updatePlayButton, setTitle and updateProgress edit the layouts and re-post through safeNotify,
 * which does nothing before that point or after removeNotification clears nManager. The buttons
 * send PendingIntents to AudioService that carry an action string, and the cover image arrives
 * asynchronously from Glide into NotificationTargets that re-post the notification.
 */
package com.evtelix.content.players.media.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evtelix.content.R;
import com.evtelix.content.lrs.tincanmanager.ITinCanManager;
import com.evtelix.content.players.pdf.ContentHelperInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.NotificationTarget;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class NotificationManger {

	private final Context context;
	private NotificationManager nManager;
	private RemoteViews mRemoteViews;
	private RemoteViews mBigRemoteViews;
	private Notification notification;
	private String mTitle;
	private int mTitleColor;
	private ContentHelperInterface contentHelperInterface;

	/**
	 * Intent extra key set by setListeners; its value is one of the four action strings below.
	 */
	static final String NOTIFICATION_ACTION = "NotificationACTION";

	static final String NOTIFICATION_PLAY_ACTION = "Play";
	static final String NOTIFICATION_CLOSE_ACTION = "Close";
	static final String NOTIFICATION_BACK_ACTION = "Back";
	static final String NOTIFICATION_FORWARD_ACTION = "Forward";



	/**
	 * Id used by safeNotify, setImage and both Glide targets for every re-post.
	 */
	static final int MAIN_NOTIFICATION_ID = 111;
	private static final String MAIN_NOTIFICATION_CHANNEL_ID = "com.evtelix.content";


	NotificationManger(Context context, ContentHelperInterface contentHelperInterface) {
		this.context = context;
		this.contentHelperInterface = contentHelperInterface;
		createNotificationChannel(context);
	}

	private void createNotificationChannel(Context context)
	{
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			CharSequence name = context.getString(R.string.channel_name);
			String description = context.getString(R.string.channel_description);
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel channel = new NotificationChannel(MAIN_NOTIFICATION_CHANNEL_ID, name, importance);
			channel.setDescription(description);
			channel.setShowBadge(false);

			channel.enableVibration(false);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			if (notificationManager != null)
				notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Each call builds fresh layouts, so earlier progress and button state are lost and only the
	 * stored title and colour are applied again. nManager is set before updateImage and
	 * updateTitle run. startForeground posts under the caller's notificationId, while later
	 * updates post under MAIN_NOTIFICATION_ID.
	 */
	void sendNotification(Service service, int notificationId){
		mBigRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view_big);
		mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);

		setListeners(mBigRemoteViews, context);
		setListeners(mRemoteViews, context);

		notification = new NotificationCompat.Builder(context, MAIN_NOTIFICATION_CHANNEL_ID)
				.setCustomContentView(mRemoteViews)
				.setCustomBigContentView(mBigRemoteViews)
				.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
				.setContentTitle("EvteLix notification")
				.setSmallIcon(R.drawable.ic_audio_notification)
				.setOngoing(true)
				.setVisibility(Notification.VISIBILITY_PUBLIC)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				// Show the foreground service notification immediately
				.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
				.build();
		nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		updateImage();
		updateTitle();

		service.startForeground(notificationId, notification);
		safeNotify();
	}

	/**
	 * Does nothing until sendNotification has built the layouts. Only the big layout changes the
	 * close button's visibility; INVISIBLE keeps its space in the row.
	 */
	void updatePlayButton(boolean playing) {
		if (mBigRemoteViews != null && mRemoteViews != null)
		{
			mBigRemoteViews.setImageViewResource(R.id.playBtnNtf, playing ? R.drawable.ic_play_ntf : R.drawable.ic_pause_ntf);
			mBigRemoteViews.setViewVisibility(R.id.closeBtnNtf, playing ? View.VISIBLE : View.INVISIBLE);
			mRemoteViews.setImageViewResource(R.id.playBtnNtf, playing ? R.drawable.ic_play_ntf : R.drawable.ic_pause_ntf);
			if (playing) {
				// A true playing value clears the bit with value 2 in notification.flags, and
				// false sets it; the change takes effect through safeNotify below.
				notification.flags = notification.flags & (~2);
			} else {
				notification.flags = notification.flags | 2;
			}
			safeNotify();
		}
	}

	/**
	 * Before sendNotification the layouts are null, so the title is only stored and is applied
	 * when sendNotification calls updateTitle.
	 */
	void setTitle(String title) {
		this.mTitle  = title;
		updateTitle();
		safeNotify();
	}

	/**
	 * Without a posted notification the colour is only stored, and sendNotification later uses it
	 * for the placeholder bitmaps.
	 */
	void setImage(int titleColor){

		this.mTitleColor = titleColor;

		if(nManager != null && notification != null){
			updateImage();
			nManager.notify(MAIN_NOTIFICATION_ID, notification);
		}
	}

	private void updateTitle()
	{
		if (mBigRemoteViews != null && mRemoteViews != null)
		{
			mBigRemoteViews.setTextViewText(R.id.title, mTitle);
			mRemoteViews.setTextViewText(R.id.title, mTitle);
		}
	}

	/**
	 * The layouts and notification must already exist, which holds when this is called from
	 * sendNotification or after setImage's null check.
	 */
	private void updateImage() {
		// The URL requests a square image at the big-layout size, and the same image is then
		// loaded into the small layout too.
		int widthHeight = (int)context.getResources().getDimension(R.dimen.notification_image_width_height);
		mBigRemoteViews.setImageViewBitmap(R.id.image, createNotificationBitmap((int)(context.getResources().getDimension(R.dimen.notification_image_width_height))));
		mRemoteViews.setImageViewBitmap(R.id.image, createNotificationBitmap( (int) (context.getResources().getDimension(R.dimen.notification_small_image_width_height))));
		String url = contentHelperInterface.getContentImageUrl(Integer.toString(widthHeight), Integer.toString(widthHeight));

		LazyHeaders.Builder lazyHeadersBuilder = new LazyHeaders.Builder();

		// The application object must implement ITinCanManager, or this cast throws
		// ClassCastException.
		ITinCanManager tinCanManager = (ITinCanManager) context.getApplicationContext();

		String authHeader = tinCanManager.getAuthHeader();

		if (!TextUtils.isEmpty(authHeader))
			lazyHeadersBuilder.addHeader("Authorization", authHeader);

		NotificationTarget notificationBigTarget = new NotificationTarget(
				context,
				R.id.image,
				mBigRemoteViews,
				notification,
				MAIN_NOTIFICATION_ID);

		NotificationTarget notificationSmallTarget = new NotificationTarget(
				context,
				R.id.image,
				mRemoteViews,
				notification,
				MAIN_NOTIFICATION_ID);

		// The title-colour bitmap is shown until the asynchronous loads finish; each NotificationTarget
		// then sets the bitmap and posts the notification again under MAIN_NOTIFICATION_ID.
		// Without a URL the default image is shown.
		if (TextUtils.isEmpty(url)) {
			mBigRemoteViews.setImageViewResource(R.id.image, R.drawable.default_notification_image);
			mRemoteViews.setImageViewResource(R.id.image, R.drawable.default_notification_image);
		} else {
			GlideUrl glideUrl = new GlideUrl(url, lazyHeadersBuilder.build());
			Glide.with(context).
					asBitmap().
					load(glideUrl).
					into(notificationBigTarget);

			Glide.with(context).
					asBitmap().
					load(glideUrl).
					into(notificationSmallTarget);
		}
	}

	/**
	 * Fills a square bitmap with the title colour, so a size of 64 gives a 64 by 64 solid block.
	 */
	private Bitmap createNotificationBitmap(int widthHeight) {
		Bitmap image = Bitmap.createBitmap(widthHeight, widthHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawColor(mTitleColor);
		return image;
	}

	void updateProgress(int duration, int currTime) {
		// Returning early on zero duration also keeps the division below from dividing by zero.
		if (duration==0)
			return;
		if (mBigRemoteViews != null && mRemoteViews != null)
		{
			// The position is scaled to a 0 to 1000 range in long arithmetic: 90,000 of 240,000 ms
			// gives 90,000,000 / 240,000 = 375. In int, currTime * 1000 would overflow beyond
			// about 2,147,483 ms.
			int progress = (int) (((long) currTime * 1000) / duration);
			// Only the big layout shows the bar and the total time; the small layout gets just the
			// current time.
			mBigRemoteViews.setProgressBar(R.id.progressBar,1000 , progress, false);

			setFormatedTimeToTextView(mBigRemoteViews,R.id.full_duration, duration);
			setFormatedTimeToTextView(mBigRemoteViews,R.id.current_duration, currTime);
			setFormatedTimeToTextView(mRemoteViews,R.id.current_duration,  currTime);

			safeNotify();
		}
	}

	/**
	 * Splits milliseconds into minutes and leftover seconds: 125,400 ms gives 2 minutes and 125 -
	 * 120 = 5 seconds, "2:05". Minutes do not wrap at an hour, so 3,725,000 ms shows "62:05".
	 */
	private static void setFormatedTimeToTextView(RemoteViews remoteViews,int id, int miliseconds ) {
		remoteViews.setTextViewText(id, String.format(Locale.getDefault(), "%d:%02d",
				TimeUnit.MILLISECONDS.toMinutes((long) miliseconds),
				TimeUnit.MILLISECONDS.toSeconds((long) miliseconds) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) miliseconds))));
	}

	private static void setListeners(RemoteViews remoteViews, Context context) {
		// Play and pause
		Intent play_intent = new Intent(context, AudioService.class);
		play_intent.putExtra(NOTIFICATION_ACTION, NOTIFICATION_PLAY_ACTION);
		// Each action uses its own request code (0 to 3). Intents that differ only in extras count
		// as equal, so a shared code would return a single PendingIntent for all four buttons.
		PendingIntent play = PendingIntent.getService(context, 0, play_intent,
				PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(R.id.playBtnNtf, play);

		// Close
		Intent close_intent = new Intent(context, AudioService.class);
		close_intent.putExtra(NOTIFICATION_ACTION, NOTIFICATION_CLOSE_ACTION);
		PendingIntent close = PendingIntent.getService(context, 1, close_intent,
				PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(R.id.closeBtnNtf, close);

		// Back
		Intent back_intent = new Intent(context, AudioService.class);
		back_intent.putExtra(NOTIFICATION_ACTION, NOTIFICATION_BACK_ACTION);
		PendingIntent back = PendingIntent.getService(context, 2, back_intent,
				PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(R.id.skip_back, back);

		// Forward
		Intent forward_intent = new Intent(context, AudioService.class);
		forward_intent.putExtra(NOTIFICATION_ACTION, NOTIFICATION_FORWARD_ACTION);
		PendingIntent forward = PendingIntent.getService(context, 3, forward_intent,
				PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(R.id.skip_forward, forward);
	}

	/**
	 * stopForeground(true) also removes the notification, and clearing nManager turns safeNotify
	 * and setImage into no-ops until the next sendNotification.
	 */
	void removeNotification(Service service) {
		service.stopForeground(true);
		nManager=null;
	}

	/**
	 * Silently skipped before sendNotification and after removeNotification.
	 */
	private void safeNotify() {
		if (nManager!=null && notification!=null) {
			nManager.notify(MAIN_NOTIFICATION_ID, notification);
		}
	}

}
