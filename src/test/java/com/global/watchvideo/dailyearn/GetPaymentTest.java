/*
 * Drives the payment-card pager screen in Robolectric. It launches the screen, reads the text
 * fields of whichever page is scrolled into place, and pages forward one step at a time. It also
 * waits for the card image, which loads asynchronously. The helper methods share the pager field,
 * so the test must assign it before it calls page(), text() or awaitImage().
 */
package com.global.watchvideo.dailyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.newEarn.Garv.GetPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: the pager of 50 payment cards with their asset images, the transformer and the ad button. */
@RunWith(RobolectricTestRunner.class)
public class GetPaymentTest {
    /**
     * Set by the test after launch. page() and awaitImage() read it, so calling them earlier fails
     * with a null pointer.
     */
    private ViewPager pager;

    /**
     * Finds the current page by its layout position: the child whose left edge equals the pager's
     * scroll offset is the one in view. With page 10 current and pages of width w, scrollX is 10w,
     * and the child laid out at 10w matches. Throws when no child lines up, as can happen before
     * layout.
     */
    private View page() {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no current page");
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 200 times, 50 ms apart, which gives the image about ten seconds. Each round runs
     * the main looper so posted loads can finish. The final assert fails if the image is still
     * empty.
     */
    private void awaitImage() throws InterruptedException {
        for (int i = 0; i < 200 && ((ImageView) page().findViewById(R.id.user_image)).getDrawable() == null; i++) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        assertNotNull(((ImageView) page().findViewById(R.id.user_image)).getDrawable());
    }

    @Test
    public void pagerShowsFiftyPaymentCards() throws Exception {
        TestSupport.setUp();
        GetPayment screen = TestSupport.launch(GetPayment.class);
        pager = screen.findViewById(R.id.viewpager);
        assertEquals(50, pager.getAdapter().getCount());
        View first = page();
        assertEquals("Arin Tolvek", text(first, R.id.user_name));
        assertEquals("150 ₹", text(first, R.id.amount));
        assertEquals("998812****", text(first, R.id.masked_number));
        assertEquals("87523654", text(first, R.id.payment_account));
        awaitImage();
        for (int i = 0; i < pager.getChildCount(); i++)
            assertEquals(pager.getChildAt(i) == first ? 1f : 0.5f, pager.getChildAt(i).getAlpha(), 0f);

        pager.setCurrentItem(10, false);
        TestSupport.idle();
        assertEquals("Kiro Fannet", text(page(), R.id.user_name));
        assertEquals("175 ₹", text(page(), R.id.amount));

        // Steps through every index rather than jumping, so each page in between is created and
        // bound in turn before the last one, index 49, is checked.
        for (int p = 1; p < 50; p++) {
            pager.setCurrentItem(p, false);
            TestSupport.idle();
        }
        View last = page();
        assertEquals("Wyn Calder", text(last, R.id.user_name));
        assertEquals("482 ₹", text(last, R.id.amount));
        assertEquals("9654313247", text(last, R.id.payment_account));
        awaitImage();

        View ad = screen.findViewById(R.id.get_extra_spin);
        // The extra-coin button carries a running animation. The click only shows that the handler
        // runs without throwing.
        assertNotNull(ad.getAnimation());
        ad.performClick();
        TestSupport.idle();
    }
}
