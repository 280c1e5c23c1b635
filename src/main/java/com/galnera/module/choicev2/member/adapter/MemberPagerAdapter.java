package com.galnera.module.choicev2.member.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.galnera.module.choicev2.member.BaseMemberCenterFragment;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;

import java.util.List;

/**
 * The member centre pages, one per card, in the order of the given list.
 */
public class MemberPagerAdapter extends FragmentListPagerAdapter<BaseMemberCenterFragment> {

    public MemberPagerAdapter(@NonNull FragmentManager fragmentManager, List<BaseMemberCenterFragment> fragments) {
        super(fragmentManager, fragments);
    }
}
