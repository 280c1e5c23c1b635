/*
 * Gives a pager three fixed message pages, each matched by index to a localized title read through
 * the App instance. The constructor creates the fragments once and getItem returns them by
 * position, so the fragments and titles lists must stay in the same order. destroyItem does
 * nothing, and finishUpdate prints and swallows any exception thrown by the superclass.
 */
package app.messagebox;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.module.messagebox.ui.MessagePersonFragment;
import com.galnera.module.messagebox.ui.MessageSystemFragment;

import java.util.ArrayList;
import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();

	public MessagePagerAdapter(FragmentManager fm) {
		// 1: only the current fragment is resumed
		super(fm, 1);

		Bundle bundle = new Bundle();
		// This bundle goes only to the second page and sets its arg_id to 8; the third page uses
		// the same fragment type with no arguments.
		bundle.putInt("com.galnera.arg_id", 8);

		fragments.add(MessagePersonFragment.newInstance());
		fragments.add(MessageSystemFragment.newInstanceWithArguments(bundle));
		fragments.add(MessageSystemFragment.newInstance());

		titles.add(App.getInstance().getString(R.string.my_message_pinglun));
		titles.add(App.getInstance().getString(R.string.my_message_vip));
		titles.add(App.getInstance().getString(R.string.my_message_xitong));
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the same instance on every call; a position outside 0 to 2 throws
		// IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// pages are kept instead of being destroyed
	}

	@Override
	public void finishUpdate(@NonNull ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
