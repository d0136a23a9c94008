package com.xw.repo;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int x_clearDrawable=0x7f040427;
        public static final int x_disableClear=0x7f040428;
        public static final int x_disableEmoji=0x7f040429;
        public static final int x_hidePwdDrawable=0x7f04042a;
        public static final int x_separator=0x7f04042b;
        public static final int x_showPwdDrawable=0x7f04042c;

        private attr() {
        }
    }
    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp=0x7f070189;
        public static final int x_et_svg_ic_hide_password_24dp=0x7f07018a;
        public static final int x_et_svg_ic_show_password_24dp=0x7f07018b;

        private drawable() {
        }
    }
    public static final class string {
        public static final int app_name=0x7f0f003a;

        private string() {
        }
    }
    public static final class styleable {
        /** <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_clearDrawable}
attribute's value can be found in the {@link #XEditText} array.
@attr name com.xw.repo:x_clearDrawable
         */
        public static final int XEditText_x_clearDrawable = 0;
        /** <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_disableClear}
attribute's value can be found in the {@link #XEditText} array.
@attr name com.xw.repo:x_disableClear
         */
        public static final int XEditText_x_disableClear = 1;
        /** <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_disableEmoji}
attribute's value can be found in the {@link #XEditText} array.
@attr name com.xw.repo:x_disableEmoji
         */
        public static final int XEditText_x_disableEmoji = 2;
        /** <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_hidePwdDrawable}
attribute's value can be found in the {@link #XEditText} array.
@attr name com.xw.repo:x_hidePwdDrawable
         */
        public static final int XEditText_x_hidePwdDrawable = 3;
        /** <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_separator}
attribute's value can be found in the {@link #XEditText} array.
@attr name com.xw.repo:x_separator
         */
        public static final int XEditText_x_separator = 4;
        /** <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_showPwdDrawable}
attribute's value can be found in the {@link #XEditText} array.
@attr name com.xw.repo:x_showPwdDrawable
         */
        public static final int XEditText_x_showPwdDrawable = 5;
        /** Attributes that can be used with a XEditText.
<p>Includes the following attributes:</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>
<tr><td><code>{@link #XEditText_x_clearDrawable com.xw.repo:x_clearDrawable}</code></td><td></td></tr>
<tr><td><code>{@link #XEditText_x_disableClear com.xw.repo:x_disableClear}</code></td><td></td></tr>
<tr><td><code>{@link #XEditText_x_disableEmoji com.xw.repo:x_disableEmoji}</code></td><td></td></tr>
<tr><td><code>{@link #XEditText_x_hidePwdDrawable com.xw.repo:x_hidePwdDrawable}</code></td><td></td></tr>
<tr><td><code>{@link #XEditText_x_separator com.xw.repo:x_separator}</code></td><td></td></tr>
<tr><td><code>{@link #XEditText_x_showPwdDrawable com.xw.repo:x_showPwdDrawable}</code></td><td></td></tr>
</table>
@see #XEditText_x_clearDrawable
@see #XEditText_x_disableClear
@see #XEditText_x_disableEmoji
@see #XEditText_x_hidePwdDrawable
@see #XEditText_x_separator
@see #XEditText_x_showPwdDrawable
         */
        public static final int[] XEditText = {
            0x7f040427, 0x7f040428, 0x7f040429, 0x7f04042a,
            0x7f04042b, 0x7f04042c
        };

        private styleable() {
        }
    }
}
