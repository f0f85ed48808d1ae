/*
 * Binds one wallet category header row in an expandable list: the title, a card count, a card
 * image chosen by numeric category type, and for some types a split, cancel, benefits or transfer
 * button. Button clicks log an analytics event and then call the listeners or the fragment passed
 * to the constructor. Split state lives in two static flags, this class's splitFlag and the
 * adapter's isSplitEnable, so every row bound later reads what an earlier click set. A type 13 row
 * turns split on and a type 11 row turns it off. Expansion changes only swap the arrow image.
 */
package com.alnovex.venuewallet.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovex.initv2.utility.InitV2Utility;
import com.alnovex.venuewallet.R;
import com.alnovex.venuewallet.VenueWalletManager;
import com.alnovex.venuewallet.model.EcommerceParentViewHolder;
import com.alnovex.venuewallet.model.EcommerceWalletCategory;
import com.alnovex.venuewallet.notifiers.EcommerceTransferNotifier;
import com.lanmefen.utils.analytics.VzAnalyticsManager;
import com.lanmefen.utils.analytics.model.LogEvent;
import com.lanmefen.utils.network.images.ImageLoader;

public class EcommerceWalletCategoryViewHolder extends EcommerceParentViewHolder {

    private TextView ecomCardCount;
    private TextView txtTitle;
    private ImageView ecom_card_cardimg;
    private boolean cartFlag = false;
    private View view;
    private ImageView ecomWalletArrow;
    private Button splitPaymentBtn;
    private boolean isSplitLayoutIsEnable = false;
    private onSplitClickListner splitClickListener;
    private onBenefitsClickListener benefitsClickListener;
    private RelativeLayout parentLayout;
    private boolean isBenefitsTrue = false;
    private boolean isTransferEnable = false;
    private Button transferPaymentText;
    /**
     * Must implement EcommerceTransferNotifier when transfer is enabled, because the transfer
     * click casts it to that type.
     */
    private Fragment fragmentListener;
    /**
     * Last non-zero row height seen by bind, used to restore a row that a type 13 binding
     * collapsed to zero height; starts at 0.
     */
    private int rowHeight;

    /**
     * Shared by every holder: set true by a type 13 split click and false by a type 11 cancel
     * click, then read by later binds to hide the transfer button and choose title visibility.
     */
    public static boolean splitFlag;

    /**
     * Looks up the child views once; the arrow starts pointing up, matching an expanded row until
     * setExpanded changes it.
     */
    public EcommerceWalletCategoryViewHolder(Fragment fragment,View itemView, boolean cartFlag, boolean isSplitLayoutIsEnable, boolean isTransferEnable, onSplitClickListner listner, boolean isBenefitsTrue,onBenefitsClickListener benefitsClickListener) {
        super(itemView);
        view = itemView;
        this.cartFlag = cartFlag;
        this.isSplitLayoutIsEnable = isSplitLayoutIsEnable;
        splitClickListener =listner;
        this.isTransferEnable = isTransferEnable;
        fragmentListener = fragment;
        ecomCardCount = (TextView) view.findViewById(R.id.ecom_cardcount);
        txtTitle = (TextView) view.findViewById(R.id.header_title_textView);
        ecom_card_cardimg = (ImageView) view.findViewById(R.id.ecom_card_cardimg);
        ecomWalletArrow = (ImageView) view.findViewById(R.id.ecom_wallet_header_arrow);
        transferPaymentText = (Button) view.findViewById(R.id.transfer_payment_text);
        ecomWalletArrow.setBackgroundResource(R.drawable.ecom_uparrow);
        splitPaymentBtn = (Button) view.findViewById(R.id.split_payment_text);
        parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        this.isBenefitsTrue = isBenefitsTrue;
        this.benefitsClickListener = benefitsClickListener;
    }

    public void bind(final Context context, EcommerceWalletCategory category) {
        txtTitle.setText(category.getName());
        txtTitle.setVisibility(View.VISIBLE);
        // Holders are recycled, so a row that a type 13 bind collapsed to zero height is restored
        // here; otherwise the current height is cached for that later restore.
        ViewGroup.LayoutParams rowParams = parentLayout.getLayoutParams();
        if (rowParams.height == 0) {
            rowParams.height = rowHeight;
            parentLayout.setLayoutParams(rowParams);
        } else {
            rowHeight = rowParams.height;
        }
        int cardCount =  category.getChildItemList().size();
        ecomCardCount.setText(cardCount + "");

        // Only the branches below touch the split button and card image, so a type with no branch
        // keeps whatever this recycled view last showed.
        if (category.getCategoryType() == 2) {
            splitPaymentBtn.setVisibility(View.GONE);
            // For type 2 the shown count is one less than the child list size, e.g. 5 children
            // show 4.
            ecomCardCount.setText((cardCount-1) + "");
            ImageLoader.load(R.drawable.ecom_new_wallet_card_image).into(ecom_card_cardimg);
        } else if (category.getCategoryType() == 4) {
            splitPaymentBtn.setVisibility(View.GONE);
            ImageLoader.load(R.drawable.ecom_loaded_card).into(ecom_card_cardimg);
        } else if (category.getCategoryType() == 5) {
            splitPaymentBtn.setVisibility(View.GONE);
            ImageLoader.load(R.drawable.ecom_live_classic_card).into(ecom_card_cardimg);
        } else if (category.getCategoryType() == 6) {
            splitPaymentBtn.setVisibility(View.GONE);
            ImageLoader.load(R.drawable.ecom_loaded_card).into(ecom_card_cardimg);
        } else if (category.getCategoryType() == 7) {
            splitPaymentBtn.setVisibility(View.GONE);
            ImageLoader.load(R.drawable.ecom_promotional_card).into(ecom_card_cardimg);
        } else if (category.getCategoryType() == 8) {
            splitPaymentBtn.setVisibility(View.GONE);
            ImageLoader.load(R.drawable.ecom_stm_card).into(ecom_card_cardimg);
        } else if (category.getCategoryType() == 9) {
            splitPaymentBtn.setVisibility(View.GONE);
            ImageLoader.load(R.drawable.ecom_coupons_card).into(ecom_card_cardimg);
        }
        else if (category.getCategoryType() == 14) {
            splitPaymentBtn.setVisibility(View.GONE);
            // Type 14 replaces the category name with the checkout string and loads no card image.
            txtTitle.setText(context.getResources().getString(R.string.ecommerce_payment_checkout));
        }
        else if (category.getCategoryType() == 10) {
            // The cast assumes the row sits directly in a RecyclerView; the top margin of 20 is in
            // pixels.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) parentLayout.getLayoutParams();
            params.setMargins(0,20,0,0);
            parentLayout.setLayoutParams(params);
            if(transferPaymentText!=null)
                transferPaymentText.setVisibility(View.GONE);
            // The same button is reused as the benefits button and is shown only when benefits
            // were enabled at construction; its click handler is set either way but cannot fire
            // while the button is gone.
            if (isBenefitsTrue) {
                splitPaymentBtn.setVisibility(View.VISIBLE);
                splitPaymentBtn.setText(context.getResources().getString(R.string.ecom_transfer_benefits));
                splitPaymentBtn.setTextSize(10);
                splitPaymentBtn.setGravity(Gravity.CENTER);
                splitPaymentBtn.setBackground(context.getResources().getDrawable(R.drawable.ecom_wallet_button_bg));
            } else
                splitPaymentBtn.setVisibility(View.GONE);
            splitPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logFwkEvents(context,"BUTTON_CLICK", "Wallet", "Benefits  button");
                    benefitsClickListener.onBenefitsClick();
                }
            });
            ImageLoader.load(R.drawable.ecom_coupons_card).into(ecom_card_cardimg);
        } else if(category.getCategoryType() == 11) {
            // Type 11 turns the button into a text-only cancel link, right-aligned, and visible
            // only while the adapter's split mode is on.
            splitPaymentBtn.setBackground(null);
            splitPaymentBtn.setText(context.getResources().getString(R.string.venue_wallet_cancel_txt));
            splitPaymentBtn.setTextSize(12);
            splitPaymentBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if(EcommerceExpandableListRecyclerAdapter.isSplitEnable){
                splitPaymentBtn.setVisibility(View.VISIBLE);
            }else splitPaymentBtn.setVisibility(View.GONE);
            // Once split is on, the transfer button is hidden and the title is forced visible.
            if(splitFlag){
                transferPaymentText.setVisibility(View.GONE);
            }
            if(splitFlag){
                txtTitle.setVisibility(View.VISIBLE);
            }
            splitPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is checked again on click because it may have changed since bind;
                    // splitFlag is cleared before the listener runs, so rows rebound in response
                    // already see split off.
                    if(EcommerceExpandableListRecyclerAdapter.isSplitEnable) {
                        logFwkEvents(context,"BUTTON_CLICK", "Wallet", "Split payment button");
                        splitFlag = false;
                        splitClickListener.onSplitClick(false);
                    }
                }
            });
        } else if(category.getCategoryType() == 13){
            // Type 13 styles the button as the split payment action.
            splitPaymentBtn.setBackground(context.getResources().getDrawable(R.drawable.ecom_wallet_button_bg));
            splitPaymentBtn.setText(context.getResources().getString(R.string.ecom_split_payment));
            splitPaymentBtn.setTextSize(10);
            splitPaymentBtn.setGravity(Gravity.CENTER);
            // With Google Pay enabled, the title stays invisible until split mode is on. If split
            // is disabled, the row's height is set to zero, which collapses it.
            if(VenueWalletManager.getInstance(context).isGooglePayEnabled()) {
                if (!splitFlag) {
                    txtTitle.setVisibility(View.INVISIBLE);
                }
                if (!EcommerceExpandableListRecyclerAdapter.isSplitEnable) {
                    ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
                    layoutParams.height = 0;
                    parentLayout.setLayoutParams(layoutParams);
                }
            }
            // The transfer button appears only when transfer was enabled at construction and split
            // is off; its click checks the flag again and casts the fragment to
            // EcommerceTransferNotifier.
            if(isTransferEnable) {
                if(splitFlag){
                    transferPaymentText.setVisibility(View.GONE);
                }else{
                    transferPaymentText.setVisibility(View.VISIBLE);
                    transferPaymentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isTransferEnable) {
                                logFwkEvents(context,"BUTTON_CLICK", "Wallet", "Transfer discount button");
                                ((EcommerceTransferNotifier) fragmentListener).onTransferClick();
                            }
                        }
                    });
                }
            }
            if(EcommerceExpandableListRecyclerAdapter.isSplitEnable){
                splitPaymentBtn.setVisibility(View.VISIBLE);
            }else splitPaymentBtn.setVisibility(View.GONE);
            splitPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(EcommerceExpandableListRecyclerAdapter.isSplitEnable) {
                        // Setting splitFlag before the callback lets rows rebound from it see
                        // split on, which hides the transfer button.
                        splitFlag = true;
                        splitClickListener.onSplitClick(true);
                    }
                }
            });
            ImageLoader.load(R.drawable.ecom_coupons_card).into(ecom_card_cardimg);
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The parent records the state; the arrow points up when expanded and down when collapsed.
        super.setExpanded(expanded);

        if(expanded) {
            ecomWalletArrow.setBackgroundResource(R.drawable.ecom_uparrow);
        }
        else
            ecomWalletArrow.setBackgroundResource(R.drawable.ecom_downarrow);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // Always forwards false to the parent, whatever the argument.
        super.onExpansionToggled(false);
    }

    /**
     * Called with true from a type 13 split click and with false from a type 11 cancel click.
     */
    public interface onSplitClickListner{
        void onSplitClick(boolean flag);
    }

    public interface onBenefitsClickListener{
        void onBenefitsClick();
    }

    /**
     * Sends a framework analytics event tagged with the current user id, with a blank screen
     * reference and session id; nothing is sent when context is null.
     */
    private void logFwkEvents(Context context, String eventType, String eventCategory, String eventValue) {
        if (context != null) {
            LogEvent logEvent = new LogEvent(); //Analytics
            logEvent.setEmp2UserId(InitV2Utility.getInstance(context).getEmp2UserId());
            logEvent.setEventCategory(eventCategory);
            logEvent.setEventType(eventType);
            logEvent.setEventValue(eventValue);
            logEvent.setScreenReference("");
            logEvent.setSessionId("");
            VzAnalyticsManager.logEventFwk(logEvent);
        }
    }
}
