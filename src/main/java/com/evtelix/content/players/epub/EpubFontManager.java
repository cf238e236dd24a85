/*
 * Builds and drives a floating font panel over an NxReflowableControl, holding brightness
 * controls, two text-size buttons and a scrollable list of font buttons. The constructor fills the
 * font list through makeFonts, makeFontBox then creates one button per entry and leaves the panel
 * hidden, and showFontBox positions it and refreshes its state. Size and font changes are kept as
 * a step index and a font name here and pushed to the control through changeFont. The panel's
 * views are null until makeFontBox runs, so it must come before showFontBox, hideFontBox,
 * checkFonts or the size methods.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evtelix.content.R;

import java.util.ArrayList;

/**
 * Font support variables and methods that we need that are related to fonts.
 *
 */
public class EpubFontManager {
	private final EpubUIElementsManager epubUIElementsManager;
	String[] fontNames = { "Book Fonts", "Sans Serif", "Serif", "Monospace" };
	/**
	 * Font choices in display order; list position i maps to the font button with id 5100 + i.
	 */
	ArrayList<CustomFont> customFonts = new ArrayList<CustomFont>();
	private Context context;

	private CustomSeekBar brightBar;
	private EpubUiElements.SkyBox fontBox; //contains ui elements associated with changing font.
	private Button decreaseButton, increaseButton;
	/**
	 * Holds one button per custom font, in customFonts order; checkFonts relies on those buttons
	 * being its only children.
	 */
	LinearLayout fontListView;
	/**
	 * A step index from 0 to 4 into getRealFontSize, not a point size; 0 is the smallest step.
	 */
	private int fontSize = 0;
	/**
	 * Name of the selected font, matched case-insensitively against CustomFont.getFullName.
	 */
	String fontName = "default";
    private NxReflowableControl nxReflowableControl;


	public EpubFontManager(Context context, EpubUIElementsManager epubUIElementsManager, NxReflowableControl skyProvider)
	{
		this.context = context;
		this.epubUIElementsManager = epubUIElementsManager;
        this.nxReflowableControl = skyProvider;
        // Runs at construction so the list is filled before makeFontBox builds a button for each
        // entry.
        makeFonts();
	}

    /**
     * Builds the whole panel once: the rounded header strip, the dim and bright image buttons
     * around the brightness bar, the two size buttons and one button per font. It then adds the
     * panel to the control and hides it.
     */
    public void makeFontBox() {
        int color = Color.rgb(241, 238, 229);
        int stroke = Color.rgb(246, 244, 239);
        int textColor = Color.rgb(133, 105, 75);

        fontBox = new EpubUiElements.SkyBox(context);
        fontBox.setBoxColor(color);
        fontBox.setArrowHeight(EpubUtils.ps(context, 25));
        fontBox.setArrowDirection(false);
        epubUIElementsManager.setFrame(fontBox, EpubUtils.ps(context, 50), EpubUtils.ps(context, 200), EpubUtils.ps(context, 450), EpubUtils.ps(context, 400));

        View upperLayout = new View(context);
        RoundRectShape shape = new RoundRectShape(new float[] {
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5) }, null, null);
        EpubUiElements.EpubDrawable rd = new EpubUiElements.EpubDrawable(shape, stroke, textColor, 1);
        upperLayout.setBackgroundDrawable(rd);
        epubUIElementsManager.setFrame(upperLayout, EpubUtils.ps(context, 20), EpubUtils.ps(context, 20), EpubUtils.ps(context, 410), EpubUtils.ps(context, 53));
        fontBox.contentView.addView(upperLayout);

        ImageButton darkButton = epubUIElementsManager.makeImageButton(9005, R.drawable.brightness2x, EpubUtils.ps(context, 32), EpubUtils.ps(context, 32));
        epubUIElementsManager.setFrame(darkButton, EpubUtils.ps(context, 50), EpubUtils.ps(context, 16), EpubUtils.getPS(context, 60), EpubUtils.getPS(context, 60));
        darkButton.setAlpha(200);
        ImageButton brightButton = epubUIElementsManager.makeImageButton(9006, R.drawable.brightness2x, EpubUtils.ps(context, 40), EpubUtils.ps(context, 40));
        epubUIElementsManager.setFrame(brightButton, EpubUtils.ps(context, 360), EpubUtils.ps(context, 11), EpubUtils.ps(context, 70), EpubUtils.ps(context, 70));
        brightButton.setAlpha(200);
        fontBox.contentView.addView(darkButton);
        fontBox.contentView.addView(brightButton);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );
        brightBar = (CustomSeekBar) inflater.inflate(R.layout.epub_seek_bar, null);
        // A range of 0 to 999 matches showFontBox, which sets progress as brightness times 999,
        // e.g. brightness 0.5 gives 499.
        brightBar.setMax(999);
        brightBar.setId(997);
        brightBar.setOnSeekBarChangeListener(new EpubSeekBarDelegate(nxReflowableControl));
        brightBar.setProgressDrawable(new EpubUiElements.LineDrawable(Color.rgb(160, 160, 160), EpubUtils.ps(context, 2)));
        epubUIElementsManager.setFrame(brightBar, EpubUtils.ps(context, 100), EpubUtils.ps(context, 24), EpubUtils.ps(context, 240), EpubUtils.ps(context, 36));
        fontBox.contentView.addView(brightBar);

        decreaseButton = new Button(context);
        // Each size button is half of the 390-unit inner width; the decrease button starts at 20
        // and the increase button at 235.
        epubUIElementsManager.setFrame(decreaseButton, EpubUtils.ps(context, 20), EpubUtils.ps(context, 90), EpubUtils.ps(context, 390) / 2, EpubUtils.ps(context, 60));
        decreaseButton.setText(context.getString(R.string.EPUB_CHARA));
        decreaseButton.setGravity(Gravity.CENTER);
        decreaseButton.setTextSize(14);
        decreaseButton.setId(5000);
        shape = new RoundRectShape(new float[] {
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5) }, null, null);
        rd = new EpubUiElements.EpubDrawable(shape, stroke, textColor, 1);
        decreaseButton.setBackgroundDrawable(rd);
        // Both size buttons and every font button share the manager's click listener; ids 5000,
        // 5001 and 5100 + i are what tell them apart.
        decreaseButton.setOnClickListener(epubUIElementsManager.listener);
        fontBox.contentView.addView(decreaseButton);
        decreaseButton.setOnTouchListener(
                new EpubListeners.ButtonHighlighterOnTouchListener(decreaseButton));

        increaseButton = new Button(context);
        epubUIElementsManager.setFrame(increaseButton, EpubUtils.ps(context, 235), EpubUtils.ps(context, 90), EpubUtils.ps(context, 390) / 2, EpubUtils.ps(context, 60));
        increaseButton.setText(context.getString(R.string.EPUB_CHARA));
        increaseButton.setTextSize(18);
        increaseButton.setGravity(Gravity.CENTER);
        increaseButton.setId(5001);

        shape = new RoundRectShape(new float[] {
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5) }, null, null);
        rd = new EpubUiElements.EpubDrawable(shape, stroke, textColor, 1);
        increaseButton.setBackgroundDrawable(rd);
        fontBox.contentView.addView(increaseButton);
        increaseButton.setOnClickListener(epubUIElementsManager.listener);
        increaseButton.setOnTouchListener(
                new EpubListeners.ButtonHighlighterOnTouchListener(increaseButton));

        ScrollView scrollView = new ScrollView(context);
        RoundRectShape rectShape = new RoundRectShape(new float[] {
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                EpubUtils.ps(context, 5), EpubUtils.ps(context, 5) }, null, null);
        scrollView.setBackgroundDrawable(new EpubUiElements.EpubDrawable(rectShape, stroke, textColor, 1));
        epubUIElementsManager.setFrame(scrollView, EpubUtils.ps(context, 20), EpubUtils.ps(context, 170), EpubUtils.ps(context, 410), EpubUtils.ps(context, 190));
        fontBox.contentView.addView(scrollView);

        fontListView = new LinearLayout(context);
        fontListView.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(fontListView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        int selectionColor = Color.argb(140, 133, 105, 75);

        for (int i = 0; i < customFonts.size(); i++) {
            CustomFont cf = customFonts.get(i);
            Button button = new Button(context);
            button.setText(cf.fontFaceName);
            button.setTextSize(20);

            Typeface typeface = null;

            // A non-empty file name loads that file from the assets fonts folder; otherwise the
            // face name picks a family through getTypeface. Every entry from makeFonts has an
            // empty file name, so all four take the family path.
            if (cf.fontFileName != null && !cf.fontFileName.isEmpty()) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + cf.fontFileName);
            } else {
                typeface = getTypeface(cf.fontFaceName, Typeface.BOLD);
            }

            if (typeface != null) {

                button.setTypeface(typeface);
            }

            // Ids follow list position, e.g. the third entry, Serif, gets 5102.
            button.setId(5100 + i);
            shape = new RoundRectShape(new float[] {
                    EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                    EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                    EpubUtils.ps(context, 5), EpubUtils.ps(context, 5),
                    EpubUtils.ps(context, 5), EpubUtils.ps(context, 5) }, null, null);
            button.setBackgroundDrawable(new EpubUiElements.EpubDrawable(shape, stroke, selectionColor, 1));

            epubUIElementsManager.setFrame(button, EpubUtils.ps(context, 0), EpubUtils.ps(context, 0), EpubUtils.ps(context, 410), EpubUtils.ps(context, 80));

            fontListView.addView(button);

            button.setOnClickListener(epubUIElementsManager.listener);
            button.setOnTouchListener(
                    new EpubListeners.ButtonHighlighterOnTouchListener(button));
        }

        // Hiding right after adding means the panel appears only through showFontBox.
        nxReflowableControl.addView(fontBox);
        hideFontBox();
    }

    /**
     * Gets the Typeface based on the given font name.
     *
     * @param font      Name of the font.
     * @param fontStyle See Typeface.setTypeface settings
     *
     * @return The Typeface; an asset font when the name matches no system family.
     */
    public Typeface getTypeface(String font, int fontStyle) {

        // Checks run in order, so "Sans Serif" reaches the sans branch before the broader serif
        // test, and "Book Fonts" is caught first.
        if(font.toLowerCase().contains("book")) {

            return Typeface.create(Typeface.DEFAULT, fontStyle);
        }
        else if(font.toLowerCase().contains("default")) {

            return Typeface.create(Typeface.DEFAULT, fontStyle);
        }
        else if(font.toLowerCase().contains("mono")) {

            return Typeface.create(Typeface.MONOSPACE, fontStyle);
        }
        else if(font.toLowerCase().contains("sans")) {

            return Typeface.create(Typeface.SANS_SERIF, fontStyle);
        }
        else if(font.toLowerCase().contains("serif")) {

            return Typeface.create(Typeface.SERIF, fontStyle);
        }

        // A name that matches none of the keywords falls back to a bundled asset font.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Brandon_bld_it.otf");
    }

    public void fontPressed() {
        showFontBox();
    }

	//=================================================================
	// font box
	//=================================================================
    /**
     * Hides the font SkyBox.
     */
    public void hideFontBox()
    {
        // The panel ends GONE, taking no layout space, and the shared isBoxesShown flag is cleared
        // with the outside button hidden.
        fontBox.setVisibility(View.INVISIBLE);
        fontBox.setVisibility(View.GONE);
        epubUIElementsManager.isBoxesShown = false;
        epubUIElementsManager.hideOutsideButton();
    }

    public void showFontBox()
    {
        epubUIElementsManager.isBoxesShown = true;
        epubUIElementsManager.showOutsideButton();

        // Default origin 510, 65 with height 400. Tablets use 680, 20 in portrait and 650, 120 in
        // landscape. High-density phones use 470, 50 and drop the height to 380 in landscape.
        int x = 510;
        int y = 65;

        boolean isTablet = EpubUtils.isTablet(context);

        int height = 400;

        if(isTablet) {

            if(isPortrait()) {

                x = 680;
                y = 20;
            }
            else {

                x = 650;
                y = 120;
            }
        }
        else {

            if(epubUIElementsManager.isHighDensityPhone()) {
                x = 470;
                y = 50;

                if(! isPortrait()) {

                    height = 380;
                }
            }
        }


        fontBox.setVisibility(View.VISIBLE);
        EpubUtils.getHeight(context);
        EpubUtils.ps(context, 240);
        EpubUtils.ps(context, 150);
        // x is converted with EpubUtils.pxr while y, width and height use EpubUtils.ps, and the
        // arrow is placed from the same x.
        epubUIElementsManager.setFrame(fontBox, EpubUtils.pxr(context, x), EpubUtils.ps(context, y), EpubUtils.ps(context, 450), EpubUtils.ps(context, height));
        fontBox.setArrowHeight(EpubUtils.ps(context, 25));
        fontBox.setArrowPosition(EpubUtils.pxr(context, 150), EpubUtils.pxr(context, x), EpubUtils.ps(context, 450));
        // The bar is refreshed from the manager each time the panel opens, so it shows the current
        // brightness rather than the last drag.
        brightBar.setProgress((int) (epubUIElementsManager.getBrightness()*999));
        checkFonts();
    }

    public boolean isPortrait() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        return false;
    }

    public void checkFonts() {
        // Greys a size button at its limit, 0 for decrease and 4 for increase, and blackens it
        // otherwise.
        if (fontSize == 0) {
            decreaseButton.setTextColor(Color.LTGRAY);
        } else {
            decreaseButton.setTextColor(Color.BLACK);
        }

        if (fontSize == 4) {
            increaseButton.setTextColor(Color.LTGRAY);
        } else {
            increaseButton.setTextColor(Color.BLACK);
        }

        int findex = getFontIndex(fontName);

        // Every font button is reset to black first, so only the one whose id equals 5100 + findex
        // ends up blue.
        for (int i = 0; i < fontListView.getChildCount(); i++) {
            Button button = (Button) fontListView.getChildAt(i);
            button.setTextColor(Color.BLACK);
        }

        for (int i = 0; i < fontListView.getChildCount(); i++) {
            Button button = (Button) fontListView.getChildAt(i);

            if (button.getId() == 5100 + findex) {
                button.setTextColor(Color.BLUE);
            }
        }
    }

    /**
     * Clamps the index into the list, e.g. -3 gives 0 and 9 gives 3 for the four default fonts. An
     * empty list would clamp to -1 and throw.
     */
    public CustomFont getCustomFont(int index) {

        if (index < 0) {
            index = 0;
        }

        if (index > customFonts.size() - 1) {
            index = customFonts.size() - 1;
        }

        return customFonts.get(index);
    }

    /**
     * Returns the first case-insensitive match; any key with no match yields 0, so the first entry
     * is highlighted.
     */
    public int getFontIndex(String key) {

        for (int i = 0; i < customFonts.size(); i++) {
            CustomFont cf = customFonts.get(i);
            String fontName = cf.getFullName();

            if (fontName.equalsIgnoreCase(key)) {
                return i;
            }
        }

        return 0;
    }

    public void decreaseFont() {
        // changeFont runs only when the step actually moves; checkFonts runs either way to refresh
        // the greyed buttons.
        if(fontSize != 0) {
            fontSize --;
            nxReflowableControl.changeFont("", getRealFontSize(fontSize));
        }
        checkFonts();
    }

    public void increaseFont() {

        // Capped at step 4, the top of the getRealFontSize table.
        if(fontSize != 4) {
            fontSize++;
            nxReflowableControl.changeFont("", getRealFontSize(fontSize));
        }

        checkFonts();
    }

    /**
     * Maps step 0..4 to 24, 27, 30, 34 or 37; any other step keeps 27. Each 0.75 scaling
     * truncates. For example, step 2 gives 30, becomes 22 on SDK 19 or later, and becomes 16 on a
     * maguro device.
     */
    int getRealFontSize(int size) {
        int value = 27;

        switch(size) {

            case 0:

                value = 24;
                break;
            case 1:

                value = 27;
                break;
            case 2:

                value = 30;
                break;
            case 3:

                value = 34;
                break;
            case 4:

                value = 37;
                break;
        }

        if(Build.VERSION.SDK_INT >= 19) {

            value =  (int)(value * 0.75);
        }
        if(Build.DEVICE.contains("maguro")) {
            value =  (int)(value * 0.75);
        }

        return value;
    }


    /**
     * id is used as a list index and clamped by getCustomFont. The control is told only when the
     * full name differs from the current one, case ignored, and then gets the current size step
     * too.
     */
    public void fontSelected(int id) {

        CustomFont cf = getCustomFont(id);
        String newfont = cf.getFullName();

        if (!fontName.equalsIgnoreCase(newfont)) {
            fontName = newfont;
            checkFonts();

            nxReflowableControl.changeFont(fontName, getRealFontSize(fontSize));
        }
    }

    /**
     * Each insert goes to index 0, so the final order reverses the calls: Book Fonts, Sans Serif,
     * Serif, Monospace. Calling this again would add duplicate entries.
     */
    public void makeFonts() {

        customFonts.add(0, new CustomFont("Monospace", ""));
        customFonts.add(0, new CustomFont("Serif", ""));
        customFonts.add(0, new CustomFont("Sans Serif", ""));
        customFonts.add(0, new CustomFont("Book Fonts", ""));

    }


}
