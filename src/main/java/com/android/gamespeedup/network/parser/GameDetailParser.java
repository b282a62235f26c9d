/*
 * Pull-parses a game detail XML response into a GameDetail by walking start tags in document
 * order. An "info" tag goes to the inherited header check, a "game_detail" tag fills size,
 * version, description and image dimensions, and each "intro_image" tag adds a screenshot to the
 * same GameDetail. Any exception during the walk is caught and reported as a false result, and
 * getGameDetail exposes whatever was built.
 */
package com.android.gamespeedup.network.parser;

import android.util.Xml;

import com.android.game.analytics.network.xml.XmlResult;
import com.android.gamespeedup.model.GameDetail;
import com.android.gamespeedup.model.IntroImage;

import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class GameDetailParser extends XmlResult
{
    /**
     * Stays null until a "game_detail" tag is seen; later such tags update the same object.
     */
    private GameDetail gameDetail;


    public GameDetailParser() {
        super();
        gameDetail = null;
    }


    public final GameDetail getGameDetail() {
        return gameDetail;
    }


    @Override
    public final boolean parse(InputStream is)
    {
        try {

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {

                String startName;
                if(success)
                    return false;

                switch (eventType) {


                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        startName = parser.getName();
                        if ("info".equals(startName)) {
                            Map map = readAttributes(parser);
                            // A header that parseHeader rejects stops parsing at once with false.
                            if (!parseHeader(map)) {
                                return false;
                            }
                        } else if ("game_detail".equals(startName)) {
                            if (gameDetail == null) {
                                gameDetail = new GameDetail();
                            }

                            Map detailExtra = readAttributes(parser);
                            gameDetail.setApkSize((String) detailExtra.get("apk_size"));
                            gameDetail.setVersion((String) detailExtra.get("version"));
                            String desc = (String) detailExtra.get("desc");
                            if ((desc != null) && (desc.length() > 0)) {
                                // Turns the two-character escape sequences backslash-r and
                                // backslash-n into real newlines, so the text a\r\nb as sent
                                // becomes "a", two newlines, then "b".
                                desc = desc.replace("\\r", "\n");
                                desc = desc.replace("\\n", "\n");
                                gameDetail.setDesc(desc);
                            } else {
                                // An absent or empty description is stored as "", so getDesc does
                                // not return null once this tag has been read.
                                gameDetail.setDesc("");
                            }
                            // Sizes arrive as WIDTH, an upper-case X, then HEIGHT, so "480X800"
                            // gives width 480 and height 800.
                            String largeSize = (String) detailExtra.get("intro_l_img");
                            if ((largeSize == null) || (largeSize.length() == 0)) {
                                gameDetail.setLargeImageSize(320, 480);
                            } else {
                                String largeSizeParts[] = largeSize.split("X");
                                // A value that does not split into exactly two parts, such as
                                // "480x800" with a lower-case x, falls back to 320 by 480. Parts
                                // that are not integers throw, and the parse then ends with false.
                                if (largeSizeParts.length == 2) {
                                    gameDetail.setLargeImageSize(Integer.valueOf(largeSizeParts[0]).intValue(), Integer.valueOf(largeSizeParts[1]).intValue());
                                } else {
                                    gameDetail.setLargeImageSize(320, 480);
                                }
                            }
                            String smallSize = (String) detailExtra.get("intro_s_img");
                            // Same format and rules as the large size, with a default of 240 by
                            // 360.
                            if ((smallSize == null) || (smallSize.length() == 0)) {
                                gameDetail.setSmallImageSize(240, 360);
                            } else {

                                String smallSizeParts[] = smallSize.split("X");
                                if (smallSizeParts.length == 2) {
                                    gameDetail.setSmallImageSize(Integer.valueOf(smallSizeParts[0]).intValue(), Integer.valueOf(smallSizeParts[1]).intValue());
                                } else {
                                    gameDetail.setSmallImageSize(240, 360);
                                }
                            }
                        } else if ("intro_image".equals(startName)) {
                            Map urlMap = readAttributes(parser);
                            IntroImage image = new IntroImage();
                            image.setSmallUrl((String) urlMap.get("small_url"));
                            image.setLargeUrl((String) urlMap.get("large_url"));
                            // Relies on a preceding "game_detail" tag having created gameDetail.
                            gameDetail.addImage(image);
                        }
                        break;


                }
            }

            // Reached only when END_DOCUMENT ends the loop without an early return or exception.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            String str = "parseXml error:" + e.toString();
        }

        return false;
    }


    @Override
    public final String getExpectedType()
    {
        // Matches the API name used by GameDetailRequest.
        return "gs_game_detail";
    }
}
