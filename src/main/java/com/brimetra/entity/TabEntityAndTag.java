/*
 * Tab item for the flyco tab layout that pairs a display title with a string tag, so a selected
 * tab can be mapped back to the data it stands for; it never supplies icons.
 */
package com.brimetra.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/*
 * 带标记的标签：除标题外还带一个 tag（如分类的 code_id），选中标签时按 tag 取数据；没有图标
 */
public class TabEntityAndTag implements CustomTabEntity {
    public String title;
    public String tag;

    public TabEntityAndTag(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTabTag() {
        return tag;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
