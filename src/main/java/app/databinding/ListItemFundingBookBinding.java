/*
 * Declares the views of a funding book list row and the FundingBookItem shown in it. It holds
 * three number views (amount, price and total), a period text, a depth progress bar and an
 * indicator image. The concrete class fills mItem through setItem. The static inflate inflates
 * list_item_fundingbook with the default binding component and casts the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemFundingBookBinding extends ViewDataBinding {
    public final com.beldarex.widget.BiColoredNumberTextView amount;
    public final android.widget.ImageView indicator;
    public final android.widget.TextView period;
    public final com.beldarex.widget.BiColoredNumberTextView price;
    public final android.widget.ProgressBar progress;
    public final com.beldarex.widget.BiColoredNumberTextView total;
    /**
     * Written by the subclass's setItem; it stays null until then.
     */
    public com.beldarex.model.FundingBookItem mItem;

    public ListItemFundingBookBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        com.beldarex.widget.BiColoredNumberTextView amount, android.widget.ProgressBar progress, android.widget.ImageView indicator, android.widget.TextView period, com.beldarex.widget.BiColoredNumberTextView price, com.beldarex.widget.BiColoredNumberTextView total) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.indicator = indicator;
        this.period = period;
        this.price = price;
        this.progress = progress;
        this.total = total;
    }
    public abstract void setItem(com.beldarex.model.FundingBookItem item);
    /**
     * attachToRoot follows LayoutInflater's meaning: when true, the row is added to root at once.
     */
    public static ListItemFundingBookBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (ListItemFundingBookBinding)androidx.databinding.DataBindingUtil.inflate(inflater, com.beldarex.exchange.R.layout.list_item_fundingbook, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
