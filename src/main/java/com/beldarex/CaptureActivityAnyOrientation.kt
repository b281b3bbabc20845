/*
 * Shows a barcode scanner using the app's own layout, which includes a toolbar. The scanner view
 * is supplied from that layout, and the toolbar's navigation button is wired to a back action.
 */
package com.beldarex

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.main.BackClickListener
import com.beldarex.exchange.R
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class CaptureActivityAnyOrientation : CaptureActivity() {
    /**
     * Create the content view
     * @return DecoratedBarcodeView
     */
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_capture)
        // The view with this id in activity_capture must be a DecoratedBarcodeView, or the cast
        // throws.
        return this.findViewById(R.id.zxing_barcode_scanner) as DecoratedBarcodeView
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, which installs the layout through initializeContent, so
        // the toolbar can be found.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackClickListener(this))
    }
}
