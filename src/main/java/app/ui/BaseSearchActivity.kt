/*
 * Base activity that puts a SearchView into the options menu and passes its events to subclasses,
 * which implement onQuerySubmitted and onQueryChanged and may override the open and close hooks. A
 * subclass must call onPrepareSearchMenu while building its menu; until then searchView is null,
 * searchMenuItem is unset, and the other public methods do nothing or report defaults. The private
 * listener classes hold the activity and the iconified flag chosen at that call. That flag decides
 * whether submitting drops focus and whether a close request is consumed.
 */
package app.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import com.beldarex.exchange.R

import app.main.LockAwareActivity

abstract class BaseSearchActivity : LockAwareActivity() {
    protected var searchView: SearchView? = null
    private lateinit var searchMenuItem: MenuItem

    /**
     * Looks up the SearchView's inner text field by its appcompat id; null while no search view
     * exists.
     */
    private fun findSearchText(): EditText? {
        return searchView?.findViewById(androidx.appcompat.R.id.search_src_text)
    }

    protected open fun onSearchOpened() {}
    protected open fun onSearchClosed() {}
    protected abstract fun onQuerySubmitted(query: String?)
    protected abstract fun onQueryChanged(query: String)
    interface OnSearchListener {

    }

    /**
     * Re-inflates the search menu into the given menu on each call and wires a fresh set of
     * listeners; false means there was no menu to fill.
     */
    fun onPrepareSearchMenu(menu: Menu?, iconified: Boolean = true): Boolean {
        if (menu == null) {
            return false
        }
        menuInflater.inflate(R.menu.search, menu)

        searchMenuItem = menu.findItem(R.id.action_search)
        val actionView = searchMenuItem.actionView
        // Any other action view leaves searchView null, so the listener setup and hint styling
        // below are skipped.
        searchView = if (actionView is SearchView) actionView else null

        searchView?.apply {
            setIconified(iconified)
            // Lets the expanded view take the full toolbar width instead of the SearchView's
            // default cap.
            maxWidth = Integer.MAX_VALUE

            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setOnQueryTextListener(QueryTextListener(this@BaseSearchActivity, iconified))
            setOnSearchClickListener(SearchOpenListener(this@BaseSearchActivity, iconified))
            setOnCloseListener(CloseListener(this@BaseSearchActivity, iconified))
        }

        // The hint and its white color are set on the inner EditText, which the SearchView API
        // does not expose directly.
        findSearchText()?.hint = getString(R.string.exchange_funds_search)
        findSearchText()?.setHintTextColor(ContextCompat.getColor(this, android.R.color.white))
        return true
    }

    fun setSearchMenuVisible(visible: Boolean) {
        // The lateinit item is unset until onPrepareSearchMenu runs; reading it earlier would
        // throw.
        if (::searchMenuItem.isInitialized) {
            searchMenuItem.isVisible = visible
        }
    }

    fun setSearchQuery(searchQuery: String?) {
        // A null query clears the field; false sets it without submitting.
        searchView?.setQuery(searchQuery ?: "", false)
    }

    fun isSearchMenuVisible(): Boolean {
        // Reports false until the menu has been prepared.
        return if (::searchMenuItem.isInitialized) searchMenuItem.isVisible else false
    }

    fun collapseSearchView() {
        searchView?.onActionViewCollapsed()
    }

    /**
     * Passes the current search text to [onQueryChanged].
     */
    fun refreshSearch() {
        // With no search field yet, subclasses receive an empty query.
        if (findSearchText() != null) {
            onQueryChanged(findSearchText()!!.text.toString())
        } else {
            onQueryChanged("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls do nothing while searchView is null, which is the case until
        // onPrepareSearchMenu has run.
        searchView?.setQuery(searchView?.query, true)
        searchView?.clearFocus()
    }

    /**
     * Hands typed and submitted text to the activity. An iconified search view also drops the
     * keyboard on submit.
     */
    private class QueryTextListener(val activity: BaseSearchActivity, val iconified: Boolean) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning true marks the submit as handled, so the SearchView does not fire its own
            // search intent.
            activity.onQuerySubmitted(query)
            if (iconified) activity.searchView?.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // A null change is passed on as an empty string, matching the non-null onQueryChanged
            // parameter.
            activity.onQueryChanged(newText ?: "")
            return true
        }
    }

    /**
     * Runs when the collapsed search icon is clicked to expand the view.
     */
    private class SearchOpenListener(val activity: BaseSearchActivity, val iconified: Boolean) : View.OnClickListener {
        override fun onClick(v: View?) = activity.onSearchOpened()
    }

    /**
     * A search view that is not iconified stays open: its close is consumed here.
     */
    private class CloseListener(val activity: BaseSearchActivity, val iconified: Boolean) : SearchView.OnCloseListener {
        override fun onClose(): Boolean {
            // onSearchClosed runs even when the close is consumed, so a subclass sees a close
            // while a non-iconified view stays open.
            activity.onSearchClosed()
            return !iconified
        }
    }
}
