/*
 * Builds a notice card from six strings that Builder.createDialog packs into the fragment
 * arguments, so they survive recreation while the dismiss listener does not. onCreateView inflates
 * the layout, fills it from those arguments in populateViews and wires both buttons to close.
 * close first tells the listener which button was pressed and then dismisses. onStart turns off
 * cancelling and shows the window as a transparent, centered card.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Champion / award card (notice types "3" and "4"): title, body, medal image from bottom3 and two
 * bottom lines. "领取" closes it with again = false; "继续挑战" closes it with again = true.
 * Built through Builder's createDialog.
 */
public class ChampionRewardDialog extends BaseDialogFragment {

    /**
     * Kept as a field, not in the arguments, so a dialog recreated by the system has none.
     */
    private OnDismissListener dismissListener;

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private static ChampionRewardDialog newInstance() {
        return new ChampionRewardDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both window settings are made before the dialog receives its content; the animation
        // style applies when the card appears and disappears.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_champion_reward, container, false);
        populateViews(view);
        view.findViewById(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(false);
            }
        });
        view.findViewById(R.id.btn_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(true);
            }
        });
        return view;
    }

    private void populateViews(View view) {
        // Precondition: arguments are set. newInstance is private and createDialog always sets a
        // bundle, so getArguments is not null here.
        Bundle args = getArguments();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvTimeHint = (TextView) view.findViewById(R.id.tv_time_hint);
        ImageView ivMedal = (ImageView) view.findViewById(R.id.iv_medal);
        // a null title or body keeps the layout's own text
        if (args.getString("title") != null) {
            tvTitle.setText(args.getString("title"));
        }
        if (args.getString("body") != null) {
            tvContent.setText(args.getString("body"));
        }
        // Unlike title and body, a missing bottom line is cleared to empty text, so whatever the
        // layout holds there is replaced.
        tvTime.setText(args.getString("bottom") == null ? "" : args.getString("bottom"));
        tvTimeHint.setText(args.getString("bottom2") == null ? "" : args.getString("bottom2"));
        // "3" (champion) gets the golden card, any other type the pink one
        tvTitle.setBackgroundResource("3".equals(args.getString("type")) ? R.mipmap.card_golden_bg : R.mipmap.card_pink_bg);
        // A null or empty medal URL hides the image. Otherwise Glide loads it and shows the
        // default medal while loading and if the load fails.
        if (TextUtils.isEmpty(args.getString("bottom3"))) {
            ivMedal.setVisibility(View.GONE);
        } else {
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops if
            // the dialog goes away first.
            Glide.with(this).load(args.getString("bottom3"))
                    .placeholder(R.mipmap.home_xunzhang)
                    .error(R.mipmap.home_xunzhang)
                    .into(ivMedal);
        }
    }

    private void close(boolean again) {
        // The listener is told before dismiss, while the fragment is still attached.
        if (dismissListener != null) {
            dismissListener.onDismiss(this, again);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // only the two buttons close it, so the listener always hears of the dismissal
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    public interface OnDismissListener {
        void onDismiss(ChampionRewardDialog dialog, boolean again);
    }

    /**
     * createDialog overrides the DialogCreator hook and returns the base dialog type.
     */
    public static class Builder extends DialogCreator {

        private String title;
        private String body;
        private String type;
        private String bottom;
        private String bottom2;
        private String bottom3;
        private OnDismissListener dismissListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setBottom(String bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder setBottom2(String bottom2) {
            this.bottom2 = bottom2;
            return this;
        }

        public Builder setBottom3(String bottom3) {
            this.bottom3 = bottom3;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        @Override
        public BaseDialogFragment createDialog() {
            // Every value goes into the bundle, even a null one. A null title or body then keeps
            // the layout text, a null bottom line becomes empty, a null type picks the pink card
            // and a null bottom3 hides the medal.
            ChampionRewardDialog dialog = ChampionRewardDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("body", body);
            bundle.putString("type", type);
            bundle.putString("bottom", bottom);
            bundle.putString("bottom2", bottom2);
            bundle.putString("bottom3", bottom3);
            dialog.setArguments(bundle);
            // The listener is set directly on the instance and is not part of the bundle.
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }
}
