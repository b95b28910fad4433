package com.video.lizhi.utils.viewpagerloop;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Implementation of {@link InfinitePagerAdapter} that
 * represents each page as a {@link Fragment} that is persistently
 * kept in the fragment manager as long as the user can return to the page.
 *
 * <p>The fragment of each page the user visits will be kept in memory, though its
 * view hierarchy may be destroyed when not visible.  This can result in using
 * a significant amount of memory since fragment instances can hold on to an
 * arbitrary amount of state.
 */
public abstract class InfiniteFragmentPagerAdapter extends InfinitePagerAdapter {
	/**
	 * Debug logging is always on, so every attach, add and detach is logged.
	 */
	private static final String TAG = "InfiniteFragmentPagerAdapter";
	private static final boolean DEBUG = true;

	private final FragmentManager mFragmentManager;
	private FragmentTransaction mCurTransaction = null;
	private Fragment mCurrentPrimaryItem = null;

	public InfiniteFragmentPagerAdapter(FragmentManager fm) {
		mFragmentManager = fm;
	}

	/**
	 * Return the Fragment associated with a specified position.
	 */
	public abstract Fragment getItem(int position);

	/**
	 * Nothing is saved or restored by this adapter.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * The item id is the position itself, so each position maps to its own fragment tag.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		// Fragments are added to the container by its id and the id is part of every tag, so a
		// container without an id cannot host pages.
		if (container.getId() == View.NO_ID) {
			throw new IllegalStateException("ViewPager with adapter " + this
					+ " requires a view id");
		}
	}

	@SuppressLint("LongLogTag")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// One transaction is opened lazily and shared by all instantiate and destroy calls of an
		// update pass; finishUpdate commits it.
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}

		final long itemId = getItemId(position);

		// Do we already have this fragment?
		String name = findUsableFragmentTag(position);
		if (name == null) {
			name = makeFragmentName(container.getId(), itemId);
		}

		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			if (DEBUG)
				Log.v(TAG, "Attaching item #" + itemId + ": f=" + fragment);
			mCurTransaction.attach(fragment);
		} else {
			fragment = getItem(position);

			if (DEBUG)
				Log.v(TAG, "Adding item #" + itemId + ": f=" + fragment);
			// A new fragment is always tagged with the derived name, even when
			// findUsableFragmentTag returned a tag that had no fragment.
			mCurTransaction.add(container.getId(), fragment,
					makeFragmentName(container.getId(), itemId));
		}

		// Pages start with menu and user-visible hint off; setPrimaryItem turns them on for the
		// current page only.
		if (fragment != mCurrentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		// An attached AbstractFragment is flagged not usable; destroyItem flags it usable again
		// once it is detached.
		if (fragment instanceof AbstractFragment) {
			AbstractFragment af = (AbstractFragment) fragment;
			af.setUsable(false);
		}

		return fragment;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		if (DEBUG)
			Log.v(TAG, "Detaching item #" + getItemId(position) + ": f="
					+ object + " v=" + ((Fragment) object).getView());
		mCurTransaction.detach((Fragment) object);

		if (object instanceof AbstractFragment) {
			AbstractFragment af = (AbstractFragment) object;
			af.setUsable(true);
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != mCurrentPrimaryItem) {
			if (mCurrentPrimaryItem != null) {
				mCurrentPrimaryItem.setMenuVisibility(false);
				mCurrentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			mCurrentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mCurTransaction != null) {
			// Applied synchronously. State loss is allowed, so a commit after the host has saved
			// its state does not throw.
			mCurTransaction.commitNowAllowingStateLoss();
			mCurTransaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	/**
	 * Example: container id 5 and item id 3 give "android:switcher:5:3".
	 */
	private static String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	protected abstract String findUsableFragmentTag(int position);

	public static interface FragmentAdapterCallBack {
		AbstractFragment generateFragmentByPosition(int position);
	}
}
