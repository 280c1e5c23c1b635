/*
 * Switches between a fixed list of fragments in one container by showing one and hiding the rest
 * rather than replacing them, so each stays added to the manager. The constructor adds and hides
 * every fragment, then selects index 0; selectTab afterwards commits one transaction per fragment
 * and records the selected index.
 */
package tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 用于管理fragment的切换逻辑处理，基于hide和show
 */
public class TabPagerHelper {
    private FragmentManager fragmentManager;    //管理类
    private ArrayList<Fragment> fragments;  //管理的Fragment
    private int containerId;//控件id
    private int currentIndex;//当前的索引项

    public TabPagerHelper(FragmentManager fm, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;

        initFragments();
    }

    private void initFragments() {
        for (Fragment fragment : fragments) {
            //先添加到容器中再隐藏
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        selectTab(0);//默认选第一个
    }

    /**
     * 获取当前显示的Fragment
     */
    public Fragment getCurrentFragment() {
        // Throws IndexOutOfBoundsException when the list is empty or when the stored index lies
        // outside it.
        return fragments.get(currentIndex);
    }

    /**
     * 获取当前Fragment的索引
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 切换
     */
    public void selectTab(int index) {

        //显示选中的Fragment，隐藏其余的
        FragmentTransaction transaction;
        for (int i = 0; i < fragments.size(); i++) {
            transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            // An index outside the list hides every fragment, yet is still stored as currentIndex.
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();//每个Fragment单独提交一次
        }

        this.currentIndex = index;
    }
}
