/*
 * Base for XML reply parsers. Subclasses implement parse and getExpectedType, and pass the header
 * element's attributes, gathered by readAttributes, to parseHeader. parseHeader records the type,
 * error code and detail exposed by the getters.
 */
package com.android.game.analytics.network.xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlResult {
    private String detail = null;

    private int error = -1;

    private String type = null;

    protected boolean success = false;

    public final void setSuccess(boolean success){
        this.success = success;
    }

    public abstract boolean parse(InputStream is);

    /**
     * Returns false for a null map, a type unequal to getExpectedType, or a missing error
     * attribute. A non-numeric error throws NumberFormatException. For example,
     * type="ua_game_class" error="0" in GameClassResult yields true with error 0.
     */
    protected final boolean parseHeader(Map headerInfo) {
        if (headerInfo == null) {
            return false;
        }
        type = (String)headerInfo.get("type");
        if (type == null || !type.equals(getExpectedType())) {
            String errorMsg = (new StringBuilder()).append("xml type error:").append(type).toString();
            return false;
        }
        String errorStr = (String)headerInfo.get("error");
        if (errorStr == null) {
            return false;
        } else {
            error = Integer.valueOf(errorStr).intValue();
            detail = (String)headerInfo.get("detail");
            return true;
        }
    }

    public abstract String getExpectedType();

    public final String getDetail() {
        return detail;
    }

    public final int getError() {
        return error;
    }

    /**
     * Duplicate attribute names keep the last value. Off a start tag, getAttributeCount returns
     * -1, giving an empty map.
     */
    public static Map readAttributes(XmlPullParser parser) {
        Map map = new HashMap();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return map;
    }
}
