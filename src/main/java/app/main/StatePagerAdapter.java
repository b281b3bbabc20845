package app.main;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import util.StringUtils;

/**
 * Pager adapter that also keeps each created fragment by position in pageFragments and saves and
 * restores them with its state.
 */
public abstract class StatePagerAdapter extends b.l.a.v {
    public SparseArray<Fragment> pageFragments = new SparseArray<>();
    public FragmentManager fragmentManager;

    public StatePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Reads the bundle written by b(): "pages", then "pageIndex:i" giving a position and
     * "page:<position>" its fragment.
     */
    @Override
    public void a(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        // Example: pages 2 with pageIndex:0 = 3 restores "page:3" under key 3. A count of 0
        // restores nothing here.
        int pages = bundle.getInt("pages");
        if (pages > 0) {
            for (int i = 0; i < pages; i++) {
                int pageId = bundle.getInt("pageIndex:" + i);
                // A page that was not added at save time has no "page:" entry and comes back as
                // null.
                Fragment fragment = this.fragmentManager.getFragment(bundle, "page:" + pageId);
                this.pageFragments.put(pageId, fragment);
            }
        }

        Parcelable superState = bundle.getParcelable("superState");
        if (superState != null) {
            // restore the saved fragment states and the fragments kept by the base adapter
            Bundle superBundle = (Bundle) superState;
            // The class loader must be set before the SavedState array is read, or unparcelling it
            // can fail.
            superBundle.setClassLoader(loader);
            Parcelable[] savedStates = superBundle.getParcelableArray("states");
            // Both lists are rebuilt from scratch, so nothing from before the restore remains.
            e.clear();
            f.clear();
            if (savedStates != null) {
                for (int i = 0; i < savedStates.length; i++) {
                    e.add((Fragment.SavedState) savedStates[i]);
                }
            }
            for (String key : superBundle.keySet()) {
                if (key.startsWith("f")) {
                    // A key "f2" lands at index 2 after f is padded with nulls to size 3. A key
                    // starting with "f" but not followed by digits throws NumberFormatException.
                    int index = Integer.parseInt(key.substring(1));
                    Fragment fragment = c.getFragment(superBundle, key);
                    if (fragment != null) {
                        while (f.size() <= index) {
                            f.add(null);
                        }
                        fragment.setMenuVisibility(false);
                        f.set(index, fragment);
                        continue;
                    }
                    StringUtils.concat("Bad fragment at key ", key);
                }
            }
        }
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Destroyed pages leave pageFragments, so b() saves only pages still held.
        if (this.pageFragments.indexOfKey(position) >= 0)
            this.pageFragments.remove(position);

        Fragment fragment = (Fragment) object;
        if (d == null) {
            d = c.beginTransaction();
        }
        // e is padded with nulls so set(position) stays in range; a fragment that is not added
        // gets a null state.
        while (e.size() <= position) {
            e.add(null);
        }
        e.set(position, fragment.isAdded() ? c.saveFragmentInstanceState(fragment) : null);
        f.set(position, null);

        d.a(fragment);
    }

    @Override
    public Parcelable b() {
        Bundle state = null;
        Bundle superState = null;

        // With e empty and no added fragments in f, superState stays null and is stored as null.
        if (e.size() > 0) {
            superState = new Bundle();

            Fragment.SavedState[] fss = new Fragment.SavedState[e.size()];
            e.toArray(fss);

            superState.putParcelableArray("states", fss);
        }
        for (int i = 0; i < f.size(); i++) {
            Fragment f = this.f.get(i);
            if (f != null && f.isAdded()) {
                if (superState == null) {
                    superState = new Bundle();
                }
                // Keys "f0", "f1", ... match what the restore loop parses back.
                String key = StringUtils.join("f", i);
                c.putFragment(superState, key, f);
            }
        }

        state = new Bundle();
        state.putParcelable("superState", superState);

        // Every key is written under its index i; fragments not added keep their index but get no
        // "page:" entry.
        int pages = this.pageFragments.size();
        state.putInt("pages", pages);
        if (pages > 0) {
            for (int i = 0; i < pages; i++) {
                int id = this.pageFragments.keyAt(i);
                state.putInt("pageIndex:" + i, id);
                Fragment fragment = this.pageFragments.get(id);
                if (fragment != null && fragment.isAdded()) {
                    this.fragmentManager.putFragment(state, "page:" + id, fragment);
                }
            }
        }

        return state;
    }

    @Override
    public Fragment c(int position) {
        // The new fragment replaces whatever was stored under this position.
        Fragment fragment = createFragment(position);

        this.pageFragments.put(position, fragment);

        return fragment;
    }

    public abstract Fragment createFragment(int position);
}
