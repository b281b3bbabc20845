/*
 * Extends FragmentStatePagerAdapter and keeps, in pageFragments, the fragment it created for each
 * live position, carrying that map across state saves. getItem builds a page through the abstract
 * createFragment and records it, and destroyItem removes it. saveState nests the base state and
 * writes each recorded fragment through the FragmentManager. restoreState reads those entries
 * back, then lets the base adapter restore its own state.
 */
package app.main;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class StatePagerAdapter extends FragmentStatePagerAdapter {
    public SparseArray<Fragment> pageFragments = new SparseArray<>();
    public FragmentManager fragmentManager;

    public StatePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Reads the bundle written by saveState(): "pages", then "pageIndex:i" giving a position and
     * "page:<position>" its fragment.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        // A bundle with no "pages" entry reads 0, so nothing is put into the map.
        int pages = bundle.getInt("pages");
        if (pages > 0) {
            for (int i = 0; i < pages; i++) {
                int pageId = bundle.getInt("pageIndex:" + i);
                // A page saved without a fragment, because its fragment was not added at save
                // time, has no "page:" key and is recorded here as null.
                Fragment fragment = this.fragmentManager.getFragment(bundle, "page:" + pageId);
                this.pageFragments.put(pageId, fragment);
            }
        }

        // The base adapter restores the saved fragment states and the fragments it kept.
        super.restoreState(bundle.getParcelable("superState"), loader);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroyed pages leave pageFragments, so saveState() saves only pages still held.
        if (this.pageFragments.indexOfKey(position) >= 0)
            this.pageFragments.remove(position);

        super.destroyItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // The base state is nested under "superState" instead of merged, so its keys cannot clash
        // with the page keys.
        Parcelable superState = super.saveState();

        state = new Bundle();
        state.putParcelable("superState", superState);

        int pages = this.pageFragments.size();
        state.putInt("pages", pages);
        if (pages > 0) {
            for (int i = 0; i < pages; i++) {
                // keyAt walks positions in ascending order, and i only numbers the entries. For
                // example, pages held at 0 and 2 give pageIndex:0=0, pageIndex:1=2, page:0 and
                // page:2.
                int id = this.pageFragments.keyAt(i);
                state.putInt("pageIndex:" + i, id);
                Fragment fragment = this.pageFragments.get(id);
                // putFragment requires a fragment that is attached to this FragmentManager. A
                // fragment that is not added is saved by position only.
                if (fragment != null && fragment.isAdded()) {
                    this.fragmentManager.putFragment(state, "page:" + id, fragment);
                }
            }
        }

        return state;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = createFragment(position);

        // Replaces any fragment recorded earlier at this position.
        this.pageFragments.put(position, fragment);

        return fragment;
    }

    /**
     * Called from getItem for each new page; the returned fragment is both recorded in
     * pageFragments and returned to the base adapter.
     */
    public abstract Fragment createFragment(int position);
}
