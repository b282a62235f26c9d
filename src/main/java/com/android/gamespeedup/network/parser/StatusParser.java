/*
 * Parses responses that carry only a status header. Start tags are scanned for "info", whose
 * attributes go to the inherited header check, and everything else is skipped. The API name given
 * to the constructor is returned as the expected type, so one class serves any status-only
 * endpoint, such as pub_statistic.
 */
package com.android.gamespeedup.network.parser;

import android.util.Xml;

import com.android.game.analytics.network.xml.XmlResult;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class StatusParser extends XmlResult
{
    private static final String TAG = StatusParser.class.getSimpleName();
    private String apiName;

    public StatusParser(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public final boolean parse(InputStream is) {
        boolean result = false;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (success) {
                    return result;
                }
                // advance first, then look at the new event
                eventType = parser.next();
                switch (eventType) {
                    default:
                        break;

                    case XmlPullParser.START_TAG:
                        // Tags other than "info" are ignored, and a rejected header returns false
                        // at once.
                        if (parser.getName().equals("info") && !parseHeader(readAttributes(parser))) {
                            return result;
                        }
                        break;
                }
            }

            // Reached once next() yields END_DOCUMENT; the exception path leaves the result false.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            String str = "parseXml error:" + e.toString();
        }
        return result;
    }

    @Override
    public final String getExpectedType() {
        return apiName;
    }

}
