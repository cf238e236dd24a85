/* Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls; see viewer/ReaderView. The annotation tools' line colours and widths. */
package com.seldavex.plugpdf.core.annotation.tool;

import java.util.EnumMap;
import java.util.Map;

public class AnnotSetting {
    private static final AnnotSetting INSTANCE = new AnnotSetting();
    private final Map<BaseAnnotTool.AnnotToolType, Integer> lineColors = new EnumMap<>(BaseAnnotTool.AnnotToolType.class);
    private final Map<BaseAnnotTool.AnnotToolType, Integer> lineWidths = new EnumMap<>(BaseAnnotTool.AnnotToolType.class);

    public static AnnotSetting instance() {
        return INSTANCE;
    }

    public void setLineColor(int color, BaseAnnotTool.AnnotToolType type) {
        lineColors.put(type, color);
    }

    public void setLineWidth(int width, BaseAnnotTool.AnnotToolType type) {
        lineWidths.put(type, width);
    }
}
