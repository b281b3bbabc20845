/*
 * Shows a campaign page in a CampaignWebView, loading the URL from the intent's "link" extra and
 * setting the toolbar from its "title" extra. handleIntent turns an incoming VIEW deep link into
 * those two extras, or sends the user to the campaign list and finishes. The web view's request
 * callbacks send in-app targets to login, identity checks, support, trade deep links or an
 * embedded page. Its loading callbacks switch the progress bar, error message and web view on and
 * off through hasError. Listeners are attached and the page loaded in onStart, then detached in
 * onStop, so the page reloads each time the activity returns to the foreground.
 */
package com.beldarex.features.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.beldarex.exchange.R
import com.beldarex.features.accounts.IdentityAuthActivity
import com.beldarex.model.Response
import com.google.android.material.snackbar.Snackbar
import app.main.LockAwareActivity
import app.common.getUserRepository
import app.common.openCustomTab
import app.campaign.CloseClickListener
import app.campaign.ContactErrorConsumer
import app.campaign.ZendeskIdentityConsumer
import org.jetbrains.anko.startActivity

class CampaignWebViewActivity : LockAwareActivity(),
        CampaignWebView.OnPageRequestListener, CampaignWebView.OnPageLoadingListener {

    /**
     * Set by onPageError and cleared when the next load starts, so a finished load reveals the web
     * view only if that load had no error.
     */
    private var hasError = false

    /**
     * Kept so that going back inside the web view can dismiss it, since an indefinite snackbar
     * otherwise stays on screen.
     */
    private var errorSnackbar: Snackbar? = null

    /**
     * Copies the mailto fields into a plain-text send intent; EXTRA_EMAIL takes an array, so the
     * single recipient string is wrapped in one.
     */
    override fun onMailToClicked(to: MailTo) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to.to))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, to.subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, to.body)
        startActivity(Intent.createChooser(emailIntent, "Send Email"))
    }

    /**
     * Opens the URI in whatever app handles it; if none does, an indefinite snackbar offers an
     * action that opens a Play Store listing instead.
     */
    override fun onUriClicked(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))

        } catch (e: ActivityNotFoundException) {
            val root = findViewById<ConstraintLayout>(R.id.container)

            val message = getString(R.string.exchange_telegram_not_found)
            val actionLabel = getString(R.string.exchange_download)
            errorSnackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(actionLabel) { _ ->
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")))
                }
            }.apply {
                show()
            }
            errorSnackbar?.show()
        }
    }

    /**
     * Exact targets are checked first and each branch returns, so the trade pattern below is
     * reached only for other targets; a target matching neither is ignored.
     */
    override fun onLinkRequested(link: Response.RequestLink) {
        when (link.target) {
            "/account/login" -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/login"))
                // Limiting the intent to this app's package keeps the login link inside the app
                // rather than a browser.
                i.setPackage(packageName)
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(i)
                return
            }
            "/account/kyc" -> {
                startActivity<IdentityAuthActivity>()
                return
            }
            "/support" -> {
                getUserRepository().userInfo
                        .subscribe(ZendeskIdentityConsumer(this), ContactErrorConsumer(this))
                return
            }
            "/campaign/airdrop-center" -> {
                // The load is posted to the UI thread because WebView methods must run there.
                runOnUiThread {
                    val webView = findViewById<CampaignWebView>(R.id.web_view)
                    webView.loadUrl("https://exchange.example/embed${link.target}")
                }
                return
            }
        }

        if ("/trade/.+".toRegex().matches(link.target)) {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("${getString(R.string.deep_link_scheme)}:/${link.target}"))
            i.setPackage(packageName)
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(i)
        }
    }

    override fun onExternalLinkRequested(url: String) {
        openCustomTab(url)
    }

    override fun onPageStarted() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_msg).visibility = View.GONE
        hasError = false
    }

    /**
     * The pair id is added to this activity's own intent, which is returned as the result, so the
     * caller reads it from the "pair" extra.
     */
    override fun onTradeRequested(pairId: String) {
        intent.putExtra("pair", pairId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The web view becomes visible only if onPageError did not run during this load.
     */
    override fun onPageFinished() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        if (!hasError) {
            findViewById<CampaignWebView>(R.id.web_view).visibility = View.VISIBLE
        }
    }

    override fun onPageError() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        findViewById<TextView>(R.id.error_msg).visibility = View.VISIBLE
        hasError = true
    }

    /**
     * Back moves through the web view's history first and leaves the activity only when there is
     * no page to return to.
     */
    override fun onBackPressed() {
        val webView = findViewById<CampaignWebView>(R.id.web_view)
        if (webView.canGoBack()) {
            errorSnackbar?.dismiss()
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_webview)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(CloseClickListener(this))

        handleIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes handleIntent, onResume and onStart read the new link and
        // title.
        setIntent(intent)

        handleIntent()
    }

    // A deep link to a single campaign is shown embedded; any other link opens the campaign list.
    private fun handleIntent() {
        // Intents with other actions are left untouched, so a caller's own "link" and "title"
        // extras are used.
        if (intent?.action == Intent.ACTION_VIEW) {
            val appIntent = intent
            val appLinkData = appIntent.data

            if (appLinkData.host == "exchange.example"
                    && appLinkData.pathSegments.contains("campaign")
                    && appLinkData.lastPathSegment != "campaign") {
                val title = getString(when (intent.data.lastPathSegment) {
                    "airdrop-center" -> R.string.exchange_page_airdrop_center
                    "candy-machine" -> R.string.exchange_page_candy_machine
                    "referral-program" -> R.string.exchange_page_api_referral_program
                    else -> R.string.exchange_page_campaigns
                })
                intent.putExtra("link", "https://exchange.example/embed${appLinkData.path}")
                intent.putExtra("title", title)
            } else {
                // The campaign list URL is opened within this app's package and this activity
                // closes.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/campaign"))
                i.setPackage(packageName)
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(i)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing extra gives null, which clears the toolbar title.
        val titleStr = intent.getStringExtra("title")
        // Example: "Airdrop - Week 2" gives title "Airdrop " (split at the first "- ") and subtitle
        // "Week 2".
        if ((titleStr ?: "").contains("- ")) {
            findViewById<Toolbar>(R.id.toolbar).title = titleStr?.substringBefore("- ")
            findViewById<Toolbar>(R.id.toolbar).subtitle = titleStr?.substringAfter("- ")
        } else {
            findViewById<Toolbar>(R.id.toolbar).title = titleStr
        }
    }

    override fun onStart() {
        super.onStart()

        findViewById<CampaignWebView>(R.id.web_view).setOnPageRequestListener(this)
        findViewById<CampaignWebView>(R.id.web_view).addPageLoadingListener(this)

        // The page is loaded again on every start, not only on first creation.
        val link = intent.getStringExtra("link")
        findViewById<CampaignWebView>(R.id.web_view).loadUrl(link)
    }

    override fun onStop() {
        // Loading stops and both listeners are removed before super.onStop, so no page callbacks
        // reach the stopped activity.
        findViewById<CampaignWebView>(R.id.web_view).stopLoading()
        findViewById<CampaignWebView>(R.id.web_view).setOnPageRequestListener(null)
        findViewById<CampaignWebView>(R.id.web_view).removePageLoadingListener(this)

        super.onStop()
    }

}
