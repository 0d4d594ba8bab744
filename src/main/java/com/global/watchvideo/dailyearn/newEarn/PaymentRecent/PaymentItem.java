/*
 * A fragment showing one payment record. Its owner calls the setters after constructing it, and
 * onCreateView copies the stored strings into payment_item's views and passes the image address to
 * the shared ImageLoader. The values live only in fields, not in arguments, so the setters must
 * run before the view is created.
 */
package com.global.watchvideo.dailyearn.newEarn.PaymentRecent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.watchvideo.dailyearn.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One payment card of GetPayment's pager. The values are set before the view is created; the image
 * is loaded through the ImageLoader that GetPayment initialises.
 */
public class PaymentItem extends Fragment {
    /**
     * Passed unchanged to ImageLoader.displayImage as the image address.
     */
    private String userImage;
    private String userName;
    private String amount;
    private String maskedNumber;
    private String paymentAccount;

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_item, container, false);
        // displayImage loads asynchronously, so the picture appears after onCreateView has
        // returned.
        ImageLoader.getInstance().displayImage(userImage, (ImageView) view.findViewById(R.id.user_image));
        ((TextView) view.findViewById(R.id.user_name)).setText(userName);
        ((TextView) view.findViewById(R.id.amount)).setText(amount);
        ((TextView) view.findViewById(R.id.masked_number)).setText(maskedNumber);
        ((TextView) view.findViewById(R.id.payment_account)).setText(paymentAccount);
        // A field whose setter was never called is null, and setText shows null as empty text.
        return view;
    }
}
