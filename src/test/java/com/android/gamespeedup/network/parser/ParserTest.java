/*
 * Feeds XML bodies to the result parsers and checks what each accepts and what it stores. The
 * parse helper wraps each body in one <response> element, so a test writes only the <info> header
 * and the elements after it. A parse needs a header whose type matches the parser and whose error
 * is a number; the later tests then read pages, details and package lists from parsers that
 * returned true.
 */
package com.android.gamespeedup.network.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.game.analytics.common.PackageEntry;
import com.android.game.analytics.network.xml.GameClassResult;
import com.android.game.analytics.network.xml.XmlResult;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.model.GameDetail;
import com.android.gamespeedup.model.PageResult;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XML results: header type and error rules, pages, detail sizes, game classes. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {
    static boolean parse(XmlResult result, String body) {
        return result.parse(new ByteArrayInputStream(("<response>" + body + "</response>").getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void headerNeedsTheExpectedTypeAndANumericError() {
        // The header type picks the parser: a search header is refused by MoreGamesParser but
        // taken by SearchGamesParser. A missing or non-numeric error also fails.
        assertFalse(parse(new MoreGamesParser(), "<info type=\"gs_search_games\" error=\"0\"/>"));
        assertTrue(parse(new SearchGamesParser(), "<info type=\"gs_search_games\" error=\"0\"/>"));
        assertFalse(parse(new MoreGamesParser(), "<info type=\"gs_more_games\"/>"));
        assertFalse(parse(new MoreGamesParser(), "<info type=\"gs_more_games\" error=\"x\"/>"));
        assertFalse(parse(new StatusParser("pub_statistic"), "<info type=\"gs_more_games\" error=\"0\"/>"));

        // The error reads -1 before any parse. A well-formed header with a non-zero error still
        // parses as true, keeping the code and the detail text for the caller.
        XmlResult failed = new StatusParser("pub_statistic");
        assertEquals(-1, failed.getError());
        assertTrue(parse(failed, "<info type=\"pub_statistic\" error=\"500\" detail=\"维护中\"/>"));
        assertEquals(500, failed.getError());
        assertEquals("维护中", failed.getDetail());
    }

    @Test
    public void pageReadsCountsAndGamesInOrder() {
        MoreGamesParser parser = new MoreGamesParser();
        // The <games> attributes give the page counts, and each <game> element adds one AppInfo in
        // document order; attributes left out, such as category on B, read as null.
        assertTrue(parse(parser, "<info type=\"gs_more_games\" error=\"0\"/><games currentPage=\"1\" total=\"12\" totalPage=\"2\"/>"
                + "<game name=\"A\" package_name=\"a.a\" icon_url=\"u\" rating=\"3.5\" category=\"c\"/><game name=\"B\" package_name=\"b.b\" rating=\"4\"/>"));
        PageResult page = parser.getGamePage();
        assertEquals(1, page.getCurrentPage());
        assertEquals(2, page.getTotalPage());
        assertEquals(2, page.getGames().size());
        AppInfo first = (AppInfo) page.getGames().get(0);
        assertEquals("a.a", first.getPackageName());
        assertEquals(3.5f, first.getRating(), 0.001);
        assertNull(((AppInfo) page.getGames().get(1)).getCategory());
        // A page numbered 0 fails the whole parse, even though the header is fine.
        assertFalse(parse(new MoreGamesParser(), "<info type=\"gs_more_games\" error=\"0\"/><games currentPage=\"0\" total=\"1\" totalPage=\"1\"/><game name=\"A\"/>"));
    }

    @Test
    public void detailSplitsSizesOnUpperCaseXAndFallsBack() {
        GameDetailParser parser = new GameDetailParser();
        // desc holds literal backslash-r backslash-n characters, which come out as two line feeds.
        // Sizes split only on an upper-case X, so "240x400" is not read and the small size falls
        // back to 240 by 360.
        assertTrue(parse(parser, "<info type=\"gs_game_detail\" error=\"0\"/><game_detail apk_size=\"9MB\" version=\"2\" desc=\"a\\r\\nb\" intro_l_img=\"480X800\" intro_s_img=\"240x400\"/>"
                + "<intro_image small_url=\"s0\" large_url=\"l0\"/><intro_image small_url=\"s1\"/>"));
        GameDetail detail = parser.getGameDetail();
        assertArrayEquals(new int[] {480, 800}, detail.getLargeImageSize());
        assertArrayEquals(new int[] {240, 360}, detail.getSmallImageSize());
        assertEquals("a\n\nb", detail.getDesc());
        assertEquals(2, detail.getImages().size());
        assertEquals("l0", detail.getLargeImageUrls().get(0));
        // An intro_image without large_url keeps its slot in the large URL list as null, so that
        // list stays aligned with the images.
        assertNull(detail.getLargeImageUrls().get(1));

        GameDetailParser bare = new GameDetailParser();
        assertTrue(parse(bare, "<info type=\"gs_game_detail\" error=\"0\"/><game_detail/>"));
        // With no attributes, the large size falls back to 320 by 480 and desc becomes empty
        // rather than null; with no intro_image elements the URL list is null.
        assertArrayEquals(new int[] {320, 480}, bare.getGameDetail().getLargeImageSize());
        assertEquals("", bare.getGameDetail().getDesc());
        assertNull(bare.getGameDetail().getLargeImageUrls());
        // An intro_l_img with an X but no numbers fails the whole parse instead of falling back.
        assertFalse(parse(new GameDetailParser(), "<info type=\"gs_game_detail\" error=\"0\"/><game_detail intro_l_img=\"aXb\"/>"));
    }

    @Test
    public void cancelledResultStopsParsing() {
        GameDetailParser parser = new GameDetailParser();
        // setSuccess(true) is what BaseRequest.cancel calls. A parser already marked that way
        // returns false and builds no detail.
        parser.setSuccess(true);
        assertFalse(parse(parser, "<info type=\"gs_game_detail\" error=\"0\"/><game_detail/>"));
        assertNull(parser.getGameDetail());
    }

    @Test
    public void gameClassListsTheNamedPackages() {
        GameClassResult result = new GameClassResult();
        // Each <package> becomes one PackageEntry, even one without a name, whose name then reads
        // as null; a header of another type is refused.
        assertTrue(parse(result, "<info type=\"ua_game_class\" error=\"0\"/><package name=\"a.a\"/><package/>"));
        assertEquals(2, result.getPackages().size());
        assertEquals("a.a", ((PackageEntry) result.getPackages().get(0)).getName());
        assertNull(((PackageEntry) result.getPackages().get(1)).getName());
        assertFalse(parse(new GameClassResult(), "<info type=\"gs_more_games\" error=\"0\"/>"));
    }
}
