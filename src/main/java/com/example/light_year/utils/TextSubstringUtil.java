/*
 * Turns agreement titles in 《…》 brackets into clickable links for a TextView. generateSp calls
 * addLink once per agreement, taking the title and address from string resources. Each match gets
 * a ClickableSpan that colors the text and opens ZQWebViewActivity on the address. The links
 * respond only if the TextView has a movement method such as LinkMovementMethod set.
 */
package com.example.light_year.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.light_year.R;
import com.example.light_year.view.activity.ZQWebViewActivity;

public class TextSubstringUtil {

    /**
     * Makes each 《…》 title in the text a link that opens that agreement's page.
     */
    public static SpannableStringBuilder generateSp(Activity activity, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        addLink(builder, activity, activity.getString(R.string.user_agreement), activity.getString(R.string.user_agreement_url));
        addLink(builder, activity, activity.getString(R.string.privacy_policy), activity.getString(R.string.privacy_policy_url));
        return builder;
    }

    private static void addLink(SpannableStringBuilder builder, Activity activity, String title, String url) {
        String link = "《" + title + "》";
        // The search restarts one character after each match, so every occurrence is linked; a
        // title that appears twice gets two spans. With no match, the text stays plain.
        for (int start = builder.toString().indexOf(link); start >= 0; start = builder.toString().indexOf(link, start + 1)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The span captures activity, url and title, and holds them for as long as the
                    // text lives.
                    ZQWebViewActivity.getClassIntent(activity, url, title);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // Only the color is set and super is not called, so the default underline is
                    // not drawn.
                    paint.setColor(Color.parseColor("#3D7BFF"));
                }
            }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
