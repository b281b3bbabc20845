/*
 * Abstract binding for one trade list row. It keeps the side, price and time views and the bound
 * trade item, and leaves setTradeItem, which also triggers a rebind, to the generated subclass.
 * inflate builds the row from list_item_trade with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.TradeItem;
import com.beldarex.widget.ColoredTextView;

public abstract class ListItemTradeBinding extends ViewDataBinding {
    public TradeItem mTradeItem;
    public final ColoredTextView sideView;
    public final TextView priceText;
    public final TextView timeText;

    public ListItemTradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ColoredTextView sideView
        , TextView priceText
        , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sideView = sideView;
        this.priceText = priceText;
        this.timeText = timeText;
    }

    public static ListItemTradeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params, and attachToRoot decides whether the row is also added
        // to it.
        return (ListItemTradeBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_trade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setTradeItem(TradeItem tradeItem);

    public TradeItem getTradeItem() {
        // Returns whatever setTradeItem last stored, or null before the first call.
        return mTradeItem;
    }
}
