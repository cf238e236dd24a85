/*
 * Pairs a font face name with an optional font file and builds one combined name string from them.
 */
package com.evtelix.content.players.epub;

public class CustomFont {

    public String fontFileName;

    public String fontFaceName;

    CustomFont(String fontFaceName, String fontFileName){
        this.fontFaceName = fontFaceName;
        this.fontFileName = fontFileName;
    }

    public String getFullName() {
        String value = fontFaceName;
        // Without a file name the face name is returned alone. For example, "Serif" with "a.ttf"
        // gives "Serif!!!/fonts/a.ttf".
        if ( fontFileName != null && !fontFileName.isEmpty() )
            value += "!!!" + "/fonts/" + fontFileName;
        return value;
    }
}
