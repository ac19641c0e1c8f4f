/*
 * Holds Android resource identifiers as int constants, grouped into one nested class per resource
 * kind: style attributes, booleans, colors, dimensions, drawables, view ids, integers and strings.
 * Each constant carries the support annotation for its kind, so lint can flag an id passed where
 * another kind is expected. Every field is a static final int with a literal value, which makes it
 * a constant expression that Java inlines into each class that reads it and that is legal in
 * switch case labels and annotation arguments. Nothing here runs code or holds changing state. The
 * numbers mean something only when passed to resource lookups, theme resolution or view finding.
 */
package com.veldavo.activity;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * The class is final and has only static nested classes, so callers never need an instance and
 * write R2.kind.name instead. For example, R2.id.toolbar evaluates to 0x7f0801b9 and
 * R2.color.white to 0x7f0500e4. Because the same simple name can appear in several nested classes
 * with different values, the nested class in the reference decides which number is used.
 */
public final class R2 {

    /**
     * Style attribute references, rising by one per entry from 0x7f030000 for actionBarDivider to
     * 0x7f030239 for windowNoTitle. An attribute id is resolved against a theme or a styled
     * attribute set, for example through Theme.resolveAttribute or obtainStyledAttributes, to
     * reach the value a theme assigns. It is not a color, dimension or drawable id in itself, so
     * passing one of these to getColor or getDrawable asks for the wrong kind of resource.
     */
    public static final class attr {

        @AttrRes
        public static final int actionBarDivider = 0x7f030000;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f030001;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f030002;

        @AttrRes
        public static final int actionBarSize = 0x7f030003;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f030004;

        @AttrRes
        public static final int actionBarStyle = 0x7f030005;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f030006;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f030007;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f030008;

        @AttrRes
        public static final int actionBarTheme = 0x7f030009;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f03000a;

        @AttrRes
        public static final int actionButtonStyle = 0x7f03000b;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f03000c;

        @AttrRes
        public static final int actionLayout = 0x7f03000d;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f03000e;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f03000f;

        @AttrRes
        public static final int actionModeBackground = 0x7f030010;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f030011;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f030012;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f030013;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f030014;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f030015;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f030016;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f030017;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f030018;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f030019;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f03001a;

        @AttrRes
        public static final int actionModeStyle = 0x7f03001b;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f03001c;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f03001d;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f03001e;

        @AttrRes
        public static final int actionProviderClass = 0x7f03001f;

        @AttrRes
        public static final int actionViewClass = 0x7f030020;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f030021;

        /**
         * actualImageScaleType (0x7f030022) and image_scale_type (0x7f0300f0) are separate
         * attributes with separate values despite the similar wording. A layout or style that sets
         * one does not set the other, so code reading styled attributes must use the exact
         * constant the layout uses.
         */
        @AttrRes
        public static final int actualImageScaleType = 0x7f030022;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f030023;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f030024;

        @AttrRes
        public static final int alertDialogStyle = 0x7f030025;

        @AttrRes
        public static final int alertDialogTheme = 0x7f030026;

        @AttrRes
        public static final int allowStacking = 0x7f030027;

        @AttrRes
        public static final int alpha = 0x7f030028;

        @AttrRes
        public static final int alphabeticModifiers = 0x7f030029;

        @AttrRes
        public static final int animDuration = 0x7f03002a;

        @AttrRes
        public static final int animationDuration = 0x7f03002b;

        @AttrRes
        public static final int arrowHeadLength = 0x7f03002c;

        @AttrRes
        public static final int arrowShaftLength = 0x7f03002d;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f03002e;

        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f03002f;

        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f030030;

        @AttrRes
        public static final int autoSizePresetSizes = 0x7f030031;

        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f030032;

        @AttrRes
        public static final int autoSizeTextType = 0x7f030033;

        @AttrRes
        public static final int background = 0x7f030034;

        @AttrRes
        public static final int backgroundImage = 0x7f030035;

        @AttrRes
        public static final int backgroundSplit = 0x7f030036;

        @AttrRes
        public static final int backgroundStacked = 0x7f030037;

        @AttrRes
        public static final int backgroundTint = 0x7f030038;

        @AttrRes
        public static final int backgroundTintMode = 0x7f030039;

        /**
         * Entries are ordered by the character codes of their names. Here backgroundTintMode
         * (0x7f030039) precedes banner_default_image (0x7f03003a) because "bac" sorts before
         * "ban". Adding a name does not disturb this ordering's meaning, but every value after the
         * insertion point shifts, so no code should depend on the specific numbers.
         */
        @AttrRes
        public static final int banner_default_image = 0x7f03003a;

        @AttrRes
        public static final int banner_layout = 0x7f03003b;

        /**
         * barLength (0x7f03003c) follows banner_layout (0x7f03003b) only because "ban" sorts
         * before "bar". Neighbouring values therefore say nothing about related meaning, and code
         * must never compute one attribute id from another by adding an offset.
         */
        @AttrRes
        public static final int barLength = 0x7f03003c;

        @AttrRes
        public static final int behavior_autoHide = 0x7f03003d;

        @AttrRes
        public static final int behavior_hideable = 0x7f03003e;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f03003f;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f030040;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f030041;

        /**
         * borderWidth (0x7f030042) sorts before border_color (0x7f030043) and border_width
         * (0x7f030044) because 'W' is 87 and '_' is 95 in character code. borderWidth and
         * border_width are therefore two distinct attributes whose values differ by 2. Reading one
         * never yields what a layout set through the other.
         */
        @AttrRes
        public static final int borderWidth = 0x7f030042;

        @AttrRes
        public static final int border_color = 0x7f030043;

        @AttrRes
        public static final int border_width = 0x7f030044;

        /**
         * borderlessButtonStyle (0x7f030045) comes after border_width (0x7f030044) because
         * lowercase 'l' (108) sorts above '_' (95). The ordering is strictly by character code,
         * not by the word break a reader sees.
         */
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f030045;

        @AttrRes
        public static final int bottomDrawable = 0x7f030046;

        @AttrRes
        public static final int bottomDrawableHeight = 0x7f030047;

        @AttrRes
        public static final int bottomDrawableWidth = 0x7f030048;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f030049;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f03004a;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f03004b;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f03004c;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f03004d;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f03004e;

        @AttrRes
        public static final int buttonBarStyle = 0x7f03004f;

        @AttrRes
        public static final int buttonGravity = 0x7f030050;

        @AttrRes
        public static final int buttonIconDimen = 0x7f030051;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f030052;

        @AttrRes
        public static final int buttonStyle = 0x7f030053;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f030054;

        @AttrRes
        public static final int buttonTint = 0x7f030055;

        @AttrRes
        public static final int buttonTintMode = 0x7f030056;

        @AttrRes
        public static final int cardBackgroundColor = 0x7f030057;

        @AttrRes
        public static final int cardCornerRadius = 0x7f030058;

        @AttrRes
        public static final int cardElevation = 0x7f030059;

        @AttrRes
        public static final int cardMaxElevation = 0x7f03005a;

        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f03005b;

        @AttrRes
        public static final int cardUseCompatPadding = 0x7f03005c;

        @AttrRes
        public static final int cardViewStyle = 0x7f03005d;

        @AttrRes
        public static final int checkboxStyle = 0x7f03005e;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f03005f;

        /**
         * The four civ_ attributes sit together from 0x7f030060 to 0x7f030063 only because they
         * share a prefix. Their border color, overlay flag, width and fill color are independent
         * attributes, and each one is read separately from a styled attribute set.
         */
        @AttrRes
        public static final int civ_border_color = 0x7f030060;

        @AttrRes
        public static final int civ_border_overlay = 0x7f030061;

        @AttrRes
        public static final int civ_border_width = 0x7f030062;

        @AttrRes
        public static final int civ_fill_color = 0x7f030063;

        @AttrRes
        public static final int clipBorderWidth = 0x7f030064;

        @AttrRes
        public static final int clipType = 0x7f030065;

        @AttrRes
        public static final int closeIcon = 0x7f030066;

        @AttrRes
        public static final int closeItemLayout = 0x7f030067;

        @AttrRes
        public static final int collapseContentDescription = 0x7f030068;

        @AttrRes
        public static final int collapseIcon = 0x7f030069;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f03006a;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f03006b;

        /**
         * The attribute named color (0x7f03006c) is a different constant from colorAccent
         * (0x7f03006d), which follows it because a name that is a prefix of another sorts first.
         * Referencing R2.attr.color when a theme color is meant resolves a different attribute or
         * nothing at all.
         */
        @AttrRes
        public static final int color = 0x7f03006c;

        @AttrRes
        public static final int colorAccent = 0x7f03006d;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f03006e;

        @AttrRes
        public static final int colorButtonNormal = 0x7f03006f;

        @AttrRes
        public static final int colorControlActivated = 0x7f030070;

        @AttrRes
        public static final int colorControlHighlight = 0x7f030071;

        @AttrRes
        public static final int colorControlNormal = 0x7f030072;

        @AttrRes
        public static final int colorError = 0x7f030073;

        /**
         * The attribute colorPrimary (0x7f030074) names a theme slot, while R2.color.colorPrimary
         * (0x7f050063) names a fixed color resource. Resolving the attribute gives whatever the
         * active theme assigns. Getting the color resource gives the same value whatever the
         * theme, so the two are not interchangeable even when the current theme happens to point
         * one at the other.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f030074;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f030075;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f030076;

        @AttrRes
        public static final int commitIcon = 0x7f030077;

        @AttrRes
        public static final int contentDescription = 0x7f030078;

        @AttrRes
        public static final int contentInsetEnd = 0x7f030079;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f03007a;

        @AttrRes
        public static final int contentInsetLeft = 0x7f03007b;

        @AttrRes
        public static final int contentInsetRight = 0x7f03007c;

        @AttrRes
        public static final int contentInsetStart = 0x7f03007d;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f03007e;

        @AttrRes
        public static final int contentPadding = 0x7f03007f;

        @AttrRes
        public static final int contentPaddingBottom = 0x7f030080;

        @AttrRes
        public static final int contentPaddingLeft = 0x7f030081;

        @AttrRes
        public static final int contentPaddingRight = 0x7f030082;

        @AttrRes
        public static final int contentPaddingTop = 0x7f030083;

        @AttrRes
        public static final int contentScrim = 0x7f030084;

        @AttrRes
        public static final int controlBackground = 0x7f030085;

        @AttrRes
        public static final int coordinatorLayoutStyle = 0x7f030086;

        @AttrRes
        public static final int counterEnabled = 0x7f030087;

        @AttrRes
        public static final int counterMaxLength = 0x7f030088;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f030089;

        @AttrRes
        public static final int counterTextAppearance = 0x7f03008a;

        @AttrRes
        public static final int customNavigationLayout = 0x7f03008b;

        /**
         * The dayNight attributes come in adjacent pairs: a plain name and the same name with an
         * Attr suffix, as in dayNightBackground 0x7f03008c and dayNightBackgroundAttr 0x7f03008d.
         * Each of the pair is its own attribute, so a layout that sets only one leaves the other
         * unset, and reading code must use the constant that matches the layout.
         */
        @AttrRes
        public static final int dayNightBackground = 0x7f03008c;

        @AttrRes
        public static final int dayNightBackgroundAttr = 0x7f03008d;

        @AttrRes
        public static final int dayNightBackgroundDrawable = 0x7f03008e;

        @AttrRes
        public static final int dayNightBackgroundDrawableAttr = 0x7f03008f;

        @AttrRes
        public static final int dayNightOneTextColor = 0x7f030090;

        @AttrRes
        public static final int dayNightOneTextColorAttr = 0x7f030091;

        /**
         * dayNightThreeTextColor (0x7f030092) sorts before dayNightTwoTextColor (0x7f030094)
         * because 'h' comes before 'w'. Values therefore do not follow the One, Two, Three order
         * of the words. Code that loops over these must list each constant explicitly rather than
         * step through a range.
         */
        @AttrRes
        public static final int dayNightThreeTextColor = 0x7f030092;

        @AttrRes
        public static final int dayNightThreeTextColorAttr = 0x7f030093;

        @AttrRes
        public static final int dayNightTwoTextColor = 0x7f030094;

        @AttrRes
        public static final int dayNightTwoTextColorAttr = 0x7f030095;

        @AttrRes
        public static final int defaultQueryHint = 0x7f030096;

        /**
         * delay_time (0x7f030097) and scroll_time (0x7f03019d) are attributes whose values come
         * from a layout or style. The constants here only identify them and do not hold a
         * duration. A default has to be supplied when the attribute is read, since the id carries
         * no value of its own.
         */
        @AttrRes
        public static final int delay_time = 0x7f030097;

        @AttrRes
        public static final int dialogPreferredPadding = 0x7f030098;

        @AttrRes
        public static final int dialogTheme = 0x7f030099;

        @AttrRes
        public static final int displayOptions = 0x7f03009a;

        /**
         * The attribute divider (0x7f03009b) has the same simple name as R2.color.divider
         * (0x7f05007b). An unqualified reading is ambiguous, so the nested class in the reference
         * decides whether a theme slot or a fixed color is meant.
         */
        @AttrRes
        public static final int divider = 0x7f03009b;

        @AttrRes
        public static final int dividerHorizontal = 0x7f03009c;

        @AttrRes
        public static final int dividerPadding = 0x7f03009d;

        @AttrRes
        public static final int dividerVertical = 0x7f03009e;

        @AttrRes
        public static final int drawableSize = 0x7f03009f;

        @AttrRes
        public static final int drawerArrowStyle = 0x7f0300a0;

        @AttrRes
        public static final int dropDownListViewStyle = 0x7f0300a1;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f0300a2;

        @AttrRes
        public static final int editTextBackground = 0x7f0300a3;

        @AttrRes
        public static final int editTextColor = 0x7f0300a4;

        @AttrRes
        public static final int editTextStyle = 0x7f0300a5;

        @AttrRes
        public static final int elevation = 0x7f0300a6;

        @AttrRes
        public static final int emptyView = 0x7f0300a7;

        @AttrRes
        public static final int errorEnabled = 0x7f0300a8;

        @AttrRes
        public static final int errorTextAppearance = 0x7f0300a9;

        @AttrRes
        public static final int errorView = 0x7f0300aa;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f0300ab;

        @AttrRes
        public static final int expanded = 0x7f0300ac;

        @AttrRes
        public static final int expandedTitleGravity = 0x7f0300ad;

        @AttrRes
        public static final int expandedTitleMargin = 0x7f0300ae;

        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0300af;

        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0300b0;

        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0300b1;

        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0300b2;

        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0300b3;

        /**
         * fabCustomSize (0x7f0300b4) and fabSize (0x7f0300b5) come before every fab_ name,
         * starting with fab_colorDisabled at 0x7f0300b6, because capital letters (67 and 83) sort
         * below '_' (95). The camel-case and underscore groups are separate attribute sets even
         * though both start with fab.
         */
        @AttrRes
        public static final int fabCustomSize = 0x7f0300b4;

        @AttrRes
        public static final int fabSize = 0x7f0300b5;

        @AttrRes
        public static final int fab_colorDisabled = 0x7f0300b6;

        @AttrRes
        public static final int fab_colorNormal = 0x7f0300b7;

        @AttrRes
        public static final int fab_colorPressed = 0x7f0300b8;

        @AttrRes
        public static final int fab_colorRipple = 0x7f0300b9;

        @AttrRes
        public static final int fab_elevationCompat = 0x7f0300ba;

        @AttrRes
        public static final int fab_hideAnimation = 0x7f0300bb;

        @AttrRes
        public static final int fab_label = 0x7f0300bc;

        @AttrRes
        public static final int fab_progress = 0x7f0300bd;

        @AttrRes
        public static final int fab_progress_backgroundColor = 0x7f0300be;

        @AttrRes
        public static final int fab_progress_color = 0x7f0300bf;

        @AttrRes
        public static final int fab_progress_indeterminate = 0x7f0300c0;

        @AttrRes
        public static final int fab_progress_max = 0x7f0300c1;

        @AttrRes
        public static final int fab_progress_showBackground = 0x7f0300c2;

        @AttrRes
        public static final int fab_shadowColor = 0x7f0300c3;

        @AttrRes
        public static final int fab_shadowRadius = 0x7f0300c4;

        @AttrRes
        public static final int fab_shadowXOffset = 0x7f0300c5;

        @AttrRes
        public static final int fab_shadowYOffset = 0x7f0300c6;

        @AttrRes
        public static final int fab_showAnimation = 0x7f0300c7;

        @AttrRes
        public static final int fab_showShadow = 0x7f0300c8;

        /**
         * fab_size (0x7f0300c9) is a different attribute from fabSize (0x7f0300b5), 20 entries
         * apart. A layout that sets one leaves the other at its default. Reading code must use the
         * constant spelled the same way as the layout attribute.
         */
        @AttrRes
        public static final int fab_size = 0x7f0300c9;

        @AttrRes
        public static final int fadeDuration = 0x7f0300ca;

        @AttrRes
        public static final int failureImage = 0x7f0300cb;

        @AttrRes
        public static final int failureImageScaleType = 0x7f0300cc;

        @AttrRes
        public static final int fastScrollEnabled = 0x7f0300cd;

        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0300ce;

        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0300cf;

        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0300d0;

        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0300d1;

        @AttrRes
        public static final int font = 0x7f0300d2;

        @AttrRes
        public static final int fontFamily = 0x7f0300d3;

        @AttrRes
        public static final int fontProviderAuthority = 0x7f0300d4;

        @AttrRes
        public static final int fontProviderCerts = 0x7f0300d5;

        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f0300d6;

        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f0300d7;

        @AttrRes
        public static final int fontProviderPackage = 0x7f0300d8;

        @AttrRes
        public static final int fontProviderQuery = 0x7f0300d9;

        @AttrRes
        public static final int fontStyle = 0x7f0300da;

        @AttrRes
        public static final int fontWeight = 0x7f0300db;

        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0300dc;

        @AttrRes
        public static final int freezesAnimation = 0x7f0300dd;

        @AttrRes
        public static final int gapBetweenBars = 0x7f0300de;

        /**
         * gif (0x7f0300df) and gifSource (0x7f0300e0) are two attributes, the shorter name sorting
         * first because it is a prefix of the longer. Code that reads the source of an animated
         * image from styled attributes has to try whichever of the two the layouts actually set.
         */
        @AttrRes
        public static final int gif = 0x7f0300df;

        @AttrRes
        public static final int gifSource = 0x7f0300e0;

        @AttrRes
        public static final int gifViewStyle = 0x7f0300e1;

        @AttrRes
        public static final int goIcon = 0x7f0300e2;

        @AttrRes
        public static final int headerLayout = 0x7f0300e3;

        @AttrRes
        public static final int height = 0x7f0300e4;

        @AttrRes
        public static final int hideOnContentScroll = 0x7f0300e5;

        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0300e6;

        @AttrRes
        public static final int hintEnabled = 0x7f0300e7;

        @AttrRes
        public static final int hintTextAppearance = 0x7f0300e8;

        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0300e9;

        @AttrRes
        public static final int homeLayout = 0x7f0300ea;

        /**
         * The attribute icon (0x7f0300eb) shares its name with R2.id.icon (0x7f0800c9). One
         * resolves a theme or style value, the other finds a view. Passing the attribute constant
         * to findViewById looks for a view id that no view carries.
         */
        @AttrRes
        public static final int icon = 0x7f0300eb;

        @AttrRes
        public static final int iconTint = 0x7f0300ec;

        @AttrRes
        public static final int iconTintMode = 0x7f0300ed;

        @AttrRes
        public static final int iconifiedByDefault = 0x7f0300ee;

        @AttrRes
        public static final int imageButtonStyle = 0x7f0300ef;

        @AttrRes
        public static final int image_scale_type = 0x7f0300f0;

        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0300f1;

        /**
         * The indicator_ attributes run contiguously from 0x7f0300f2 to 0x7f0300f6: selected and
         * unselected drawables, then height, margin and width. Sizes read through these arrive as
         * dimensions, so the reading code has to convert them with the dimension getters rather
         * than treat them as plain integers.
         */
        @AttrRes
        public static final int indicator_drawable_selected = 0x7f0300f2;

        @AttrRes
        public static final int indicator_drawable_unselected = 0x7f0300f3;

        @AttrRes
        public static final int indicator_height = 0x7f0300f4;

        @AttrRes
        public static final int indicator_margin = 0x7f0300f5;

        @AttrRes
        public static final int indicator_width = 0x7f0300f6;

        @AttrRes
        public static final int initialActivityCount = 0x7f0300f7;

        @AttrRes
        public static final int insetForeground = 0x7f0300f8;

        /**
         * isLightTheme (0x7f0300f9) and isOpaque (0x7f0300fa) precede is_auto_play (0x7f0300fb)
         * because 'L' (76) and 'O' (79) sort below '_' (95). The boolean each one carries comes
         * from the layout or theme and is read with a default when it is absent.
         */
        @AttrRes
        public static final int isLightTheme = 0x7f0300f9;

        @AttrRes
        public static final int isOpaque = 0x7f0300fa;

        @AttrRes
        public static final int is_auto_play = 0x7f0300fb;

        @AttrRes
        public static final int itemBackground = 0x7f0300fc;

        @AttrRes
        public static final int itemIconTint = 0x7f0300fd;

        @AttrRes
        public static final int itemPadding = 0x7f0300fe;

        @AttrRes
        public static final int itemTextAppearance = 0x7f0300ff;

        @AttrRes
        public static final int itemTextColor = 0x7f030100;

        @AttrRes
        public static final int keylines = 0x7f030101;

        /**
         * layout (0x7f030102) precedes layoutManager (0x7f030103), which precedes layout_anchor
         * (0x7f030104) because 'M' (77) sorts below '_' (95). This is why the layout_ attributes
         * only begin at 0x7f030104 and do not directly follow layout.
         */
        @AttrRes
        public static final int layout = 0x7f030102;

        @AttrRes
        public static final int layoutManager = 0x7f030103;

        @AttrRes
        public static final int layout_anchor = 0x7f030104;

        @AttrRes
        public static final int layout_anchorGravity = 0x7f030105;

        @AttrRes
        public static final int layout_behavior = 0x7f030106;

        @AttrRes
        public static final int layout_collapseMode = 0x7f030107;

        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f030108;

        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f030109;

        @AttrRes
        public static final int layout_insetEdge = 0x7f03010a;

        @AttrRes
        public static final int layout_keyline = 0x7f03010b;

        @AttrRes
        public static final int layout_scrollFlags = 0x7f03010c;

        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f03010d;

        @AttrRes
        public static final int leftDrawable = 0x7f03010e;

        @AttrRes
        public static final int leftDrawableHeight = 0x7f03010f;

        @AttrRes
        public static final int leftDrawableWidth = 0x7f030110;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f030111;

        @AttrRes
        public static final int listDividerAlertDialog = 0x7f030112;

        @AttrRes
        public static final int listItemLayout = 0x7f030113;

        @AttrRes
        public static final int listLayout = 0x7f030114;

        @AttrRes
        public static final int listMenuViewStyle = 0x7f030115;

        @AttrRes
        public static final int listPopupWindowStyle = 0x7f030116;

        @AttrRes
        public static final int listPreferredItemHeight = 0x7f030117;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f030118;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f030119;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f03011a;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f03011b;

        @AttrRes
        public static final int loadMoreEnabled = 0x7f03011c;

        @AttrRes
        public static final int loadMoreFooterLayout = 0x7f03011d;

        @AttrRes
        public static final int loadingView = 0x7f03011e;

        @AttrRes
        public static final int logo = 0x7f03011f;

        @AttrRes
        public static final int logoDescription = 0x7f030120;

        @AttrRes
        public static final int loopCount = 0x7f030121;

        /**
         * mHorizontalPadding (0x7f030122) sits between loopCount (0x7f030121) and
         * maxActionInlineWidth (0x7f030123) because 'H' (72) sorts below every lowercase letter.
         * The constant name is used exactly as it appears in layouts, so it must not be renamed
         * here on its own.
         */
        @AttrRes
        public static final int mHorizontalPadding = 0x7f030122;

        @AttrRes
        public static final int maxActionInlineWidth = 0x7f030123;

        @AttrRes
        public static final int maxButtonHeight = 0x7f030124;

        @AttrRes
        public static final int measureWithLargestChild = 0x7f030125;

        /**
         * menu (0x7f030126) comes immediately before the menu_ attributes, which run from
         * menu_animationDelayPerItem at 0x7f030127 to menu_showShadow at 0x7f03014d. The shorter
         * name sorts first because it is a prefix of the others.
         */
        @AttrRes
        public static final int menu = 0x7f030126;

        @AttrRes
        public static final int menu_animationDelayPerItem = 0x7f030127;

        @AttrRes
        public static final int menu_backgroundColor = 0x7f030128;

        @AttrRes
        public static final int menu_buttonSpacing = 0x7f030129;

        @AttrRes
        public static final int menu_buttonToggleAnimation = 0x7f03012a;

        @AttrRes
        public static final int menu_colorNormal = 0x7f03012b;

        @AttrRes
        public static final int menu_colorPressed = 0x7f03012c;

        @AttrRes
        public static final int menu_colorRipple = 0x7f03012d;

        @AttrRes
        public static final int menu_fab_hide_animation = 0x7f03012e;

        @AttrRes
        public static final int menu_fab_label = 0x7f03012f;

        @AttrRes
        public static final int menu_fab_show_animation = 0x7f030130;

        @AttrRes
        public static final int menu_fab_size = 0x7f030131;

        @AttrRes
        public static final int menu_icon = 0x7f030132;

        /**
         * The menu_labels_ attributes run contiguously from 0x7f030133 to 0x7f030147. Within the
         * group, menu_labels_padding (0x7f03013c) precedes its Bottom, Left, Right and Top
         * variants, so the general padding and the per-side paddings are separate attributes that
         * the reading code must combine itself.
         */
        @AttrRes
        public static final int menu_labels_colorNormal = 0x7f030133;

        @AttrRes
        public static final int menu_labels_colorPressed = 0x7f030134;

        @AttrRes
        public static final int menu_labels_colorRipple = 0x7f030135;

        @AttrRes
        public static final int menu_labels_cornerRadius = 0x7f030136;

        @AttrRes
        public static final int menu_labels_customFont = 0x7f030137;

        @AttrRes
        public static final int menu_labels_ellipsize = 0x7f030138;

        @AttrRes
        public static final int menu_labels_hideAnimation = 0x7f030139;

        @AttrRes
        public static final int menu_labels_margin = 0x7f03013a;

        @AttrRes
        public static final int menu_labels_maxLines = 0x7f03013b;

        @AttrRes
        public static final int menu_labels_padding = 0x7f03013c;

        @AttrRes
        public static final int menu_labels_paddingBottom = 0x7f03013d;

        @AttrRes
        public static final int menu_labels_paddingLeft = 0x7f03013e;

        @AttrRes
        public static final int menu_labels_paddingRight = 0x7f03013f;

        @AttrRes
        public static final int menu_labels_paddingTop = 0x7f030140;

        @AttrRes
        public static final int menu_labels_position = 0x7f030141;

        @AttrRes
        public static final int menu_labels_showAnimation = 0x7f030142;

        @AttrRes
        public static final int menu_labels_showShadow = 0x7f030143;

        @AttrRes
        public static final int menu_labels_singleLine = 0x7f030144;

        @AttrRes
        public static final int menu_labels_style = 0x7f030145;

        @AttrRes
        public static final int menu_labels_textColor = 0x7f030146;

        @AttrRes
        public static final int menu_labels_textSize = 0x7f030147;

        @AttrRes
        public static final int menu_openDirection = 0x7f030148;

        @AttrRes
        public static final int menu_shadowColor = 0x7f030149;

        @AttrRes
        public static final int menu_shadowRadius = 0x7f03014a;

        @AttrRes
        public static final int menu_shadowXOffset = 0x7f03014b;

        @AttrRes
        public static final int menu_shadowYOffset = 0x7f03014c;

        @AttrRes
        public static final int menu_showShadow = 0x7f03014d;

        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f03014e;

        /**
         * The mv_ attributes run from 0x7f03014f to 0x7f030154. mv_isRadiusHalfHeight (0x7f030151)
         * and mv_isWidthHeightEqual (0x7f030152) are booleans read from the layout, and the
         * constants here only identify them.
         */
        @AttrRes
        public static final int mv_backgroundColor = 0x7f03014f;

        @AttrRes
        public static final int mv_cornerRadius = 0x7f030150;

        @AttrRes
        public static final int mv_isRadiusHalfHeight = 0x7f030151;

        @AttrRes
        public static final int mv_isWidthHeightEqual = 0x7f030152;

        @AttrRes
        public static final int mv_strokeColor = 0x7f030153;

        @AttrRes
        public static final int mv_strokeWidth = 0x7f030154;

        @AttrRes
        public static final int navigationContentDescription = 0x7f030155;

        @AttrRes
        public static final int navigationIcon = 0x7f030156;

        @AttrRes
        public static final int navigationMode = 0x7f030157;

        @AttrRes
        public static final int noNetworkView = 0x7f030158;

        /**
         * The normal, pressed and unable families each use the suffixes Background,
         * BackgroundColor, StrokeColor, StrokeWidth and TextColor. Normal runs from 0x7f030159 to
         * 0x7f03015d and unable from 0x7f030227 to 0x7f03022b. Code reading one state's look has
         * to pick the matching family, because the three sets never share values.
         */
        @AttrRes
        public static final int normalBackground = 0x7f030159;

        @AttrRes
        public static final int normalBackgroundColor = 0x7f03015a;

        @AttrRes
        public static final int normalStrokeColor = 0x7f03015b;

        @AttrRes
        public static final int normalStrokeWidth = 0x7f03015c;

        @AttrRes
        public static final int normalTextColor = 0x7f03015d;

        @AttrRes
        public static final int numericModifiers = 0x7f03015e;

        @AttrRes
        public static final int overlapAnchor = 0x7f03015f;

        @AttrRes
        public static final int overlayImage = 0x7f030160;

        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f030161;

        @AttrRes
        public static final int paddingEnd = 0x7f030162;

        @AttrRes
        public static final int paddingStart = 0x7f030163;

        @AttrRes
        public static final int paddingTopNoTitle = 0x7f030164;

        @AttrRes
        public static final int panelBackground = 0x7f030165;

        @AttrRes
        public static final int panelMenuListTheme = 0x7f030166;

        @AttrRes
        public static final int panelMenuListWidth = 0x7f030167;

        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f030168;

        @AttrRes
        public static final int passwordToggleDrawable = 0x7f030169;

        @AttrRes
        public static final int passwordToggleEnabled = 0x7f03016a;

        @AttrRes
        public static final int passwordToggleTint = 0x7f03016b;

        @AttrRes
        public static final int passwordToggleTintMode = 0x7f03016c;

        @AttrRes
        public static final int paused = 0x7f03016d;

        @AttrRes
        public static final int placeholderImage = 0x7f03016e;

        @AttrRes
        public static final int placeholderImageScaleType = 0x7f03016f;

        @AttrRes
        public static final int popupMenuStyle = 0x7f030170;

        @AttrRes
        public static final int popupTheme = 0x7f030171;

        @AttrRes
        public static final int popupWindowStyle = 0x7f030172;

        @AttrRes
        public static final int preserveIconSpacing = 0x7f030173;

        /**
         * The pressed family is split. pressedStateOverlayImage (0x7f030176) falls between
         * pressedBackgroundColor (0x7f030175) and pressedStrokeColor (0x7f030177) because "Sta"
         * sorts before "Str". So the five pressed attributes span 0x7f030174 to 0x7f030179 but are
         * not contiguous.
         */
        @AttrRes
        public static final int pressedBackground = 0x7f030174;

        @AttrRes
        public static final int pressedBackgroundColor = 0x7f030175;

        @AttrRes
        public static final int pressedStateOverlayImage = 0x7f030176;

        @AttrRes
        public static final int pressedStrokeColor = 0x7f030177;

        @AttrRes
        public static final int pressedStrokeWidth = 0x7f030178;

        @AttrRes
        public static final int pressedTextColor = 0x7f030179;

        @AttrRes
        public static final int pressedTranslationZ = 0x7f03017a;

        @AttrRes
        public static final int progressBarAutoRotateInterval = 0x7f03017b;

        @AttrRes
        public static final int progressBarImage = 0x7f03017c;

        @AttrRes
        public static final int progressBarImageScaleType = 0x7f03017d;

        @AttrRes
        public static final int progressBarPadding = 0x7f03017e;

        @AttrRes
        public static final int progressBarStyle = 0x7f03017f;

        @AttrRes
        public static final int queryBackground = 0x7f030180;

        @AttrRes
        public static final int queryHint = 0x7f030181;

        @AttrRes
        public static final int radioButtonStyle = 0x7f030182;

        @AttrRes
        public static final int ratingBarStyle = 0x7f030183;

        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f030184;

        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f030185;

        @AttrRes
        public static final int refreshEnabled = 0x7f030186;

        @AttrRes
        public static final int refreshFinalMoveOffset = 0x7f030187;

        @AttrRes
        public static final int refreshHeaderLayout = 0x7f030188;

        @AttrRes
        public static final int retryImage = 0x7f030189;

        @AttrRes
        public static final int retryImageScaleType = 0x7f03018a;

        @AttrRes
        public static final int reverseLayout = 0x7f03018b;

        @AttrRes
        public static final int rightDrawable = 0x7f03018c;

        @AttrRes
        public static final int rightDrawableHeight = 0x7f03018d;

        @AttrRes
        public static final int rightDrawableWidth = 0x7f03018e;

        @AttrRes
        public static final int rippleColor = 0x7f03018f;

        /**
         * round (0x7f030190) precedes roundAsCircle, roundBottomLeft and the other round names
         * because it is a prefix of each. roundAsCircle, the four corner flags and
         * roundedCornerRadius (0x7f030197) are separate attributes, so a corner setting takes
         * effect only where the reading code consults that exact attribute.
         */
        @AttrRes
        public static final int round = 0x7f030190;

        @AttrRes
        public static final int roundAsCircle = 0x7f030191;

        @AttrRes
        public static final int roundBottomLeft = 0x7f030192;

        @AttrRes
        public static final int roundBottomRight = 0x7f030193;

        @AttrRes
        public static final int roundTopLeft = 0x7f030194;

        @AttrRes
        public static final int roundTopRight = 0x7f030195;

        @AttrRes
        public static final int roundWithOverlayColor = 0x7f030196;

        @AttrRes
        public static final int roundedCornerRadius = 0x7f030197;

        @AttrRes
        public static final int roundingBorderColor = 0x7f030198;

        @AttrRes
        public static final int roundingBorderPadding = 0x7f030199;

        @AttrRes
        public static final int roundingBorderWidth = 0x7f03019a;

        @AttrRes
        public static final int scrimAnimationDuration = 0x7f03019b;

        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f03019c;

        /**
         * scroll_time (0x7f03019d) follows scrimVisibleHeightTrigger (0x7f03019c) because 'o'
         * (111) sorts above 'i' (105) after the shared "scr". The constant identifies the
         * attribute only, and the time value comes from the layout that sets it.
         */
        @AttrRes
        public static final int scroll_time = 0x7f03019d;

        @AttrRes
        public static final int searchHintIcon = 0x7f03019e;

        @AttrRes
        public static final int searchIcon = 0x7f03019f;

        @AttrRes
        public static final int searchViewStyle = 0x7f0301a0;

        @AttrRes
        public static final int seekBarStyle = 0x7f0301a1;

        @AttrRes
        public static final int selectableItemBackground = 0x7f0301a2;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0301a3;

        @AttrRes
        public static final int showAsAction = 0x7f0301a4;

        @AttrRes
        public static final int showDividers = 0x7f0301a5;

        @AttrRes
        public static final int showText = 0x7f0301a6;

        @AttrRes
        public static final int showTitle = 0x7f0301a7;

        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0301a8;

        @AttrRes
        public static final int spanCount = 0x7f0301a9;

        @AttrRes
        public static final int spinBars = 0x7f0301aa;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0301ab;

        @AttrRes
        public static final int spinnerStyle = 0x7f0301ac;

        @AttrRes
        public static final int splitTrack = 0x7f0301ad;

        @AttrRes
        public static final int srcCompat = 0x7f0301ae;

        @AttrRes
        public static final int stackFromEnd = 0x7f0301af;

        /**
         * The three state_ attributes run from 0x7f0301b0 to 0x7f0301b2. State attributes like
         * these are used in drawable state sets, where the view reports them as active or inactive
         * rather than reading a stored value.
         */
        @AttrRes
        public static final int state_above_anchor = 0x7f0301b0;

        @AttrRes
        public static final int state_collapsed = 0x7f0301b1;

        @AttrRes
        public static final int state_collapsible = 0x7f0301b2;

        @AttrRes
        public static final int statusBarBackground = 0x7f0301b3;

        @AttrRes
        public static final int statusBarScrim = 0x7f0301b4;

        @AttrRes
        public static final int strokeDashGap = 0x7f0301b5;

        @AttrRes
        public static final int strokeDashWidth = 0x7f0301b6;

        @AttrRes
        public static final int subMenuArrow = 0x7f0301b7;

        @AttrRes
        public static final int submitBackground = 0x7f0301b8;

        @AttrRes
        public static final int subtitle = 0x7f0301b9;

        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0301ba;

        @AttrRes
        public static final int subtitleTextColor = 0x7f0301bb;

        @AttrRes
        public static final int subtitleTextStyle = 0x7f0301bc;

        @AttrRes
        public static final int suggestionRowLayout = 0x7f0301bd;

        @AttrRes
        public static final int switchMinWidth = 0x7f0301be;

        @AttrRes
        public static final int switchPadding = 0x7f0301bf;

        @AttrRes
        public static final int switchStyle = 0x7f0301c0;

        @AttrRes
        public static final int switchTextAppearance = 0x7f0301c1;

        @AttrRes
        public static final int tabBackground = 0x7f0301c2;

        @AttrRes
        public static final int tabContentStart = 0x7f0301c3;

        @AttrRes
        public static final int tabGravity = 0x7f0301c4;

        @AttrRes
        public static final int tabIndicatorColor = 0x7f0301c5;

        @AttrRes
        public static final int tabIndicatorHeight = 0x7f0301c6;

        @AttrRes
        public static final int tabMaxWidth = 0x7f0301c7;

        @AttrRes
        public static final int tabMinWidth = 0x7f0301c8;

        @AttrRes
        public static final int tabMode = 0x7f0301c9;

        @AttrRes
        public static final int tabPadding = 0x7f0301ca;

        @AttrRes
        public static final int tabPaddingBottom = 0x7f0301cb;

        @AttrRes
        public static final int tabPaddingEnd = 0x7f0301cc;

        @AttrRes
        public static final int tabPaddingStart = 0x7f0301cd;

        @AttrRes
        public static final int tabPaddingTop = 0x7f0301ce;

        @AttrRes
        public static final int tabSelectedTextColor = 0x7f0301cf;

        @AttrRes
        public static final int tabTextAppearance = 0x7f0301d0;

        @AttrRes
        public static final int tabTextColor = 0x7f0301d1;

        @AttrRes
        public static final int textAllCaps = 0x7f0301d2;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f0301d3;

        @AttrRes
        public static final int textAppearanceListItem = 0x7f0301d4;

        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f0301d5;

        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0301d6;

        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f0301d7;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0301d8;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0301d9;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f0301da;

        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0301db;

        @AttrRes
        public static final int textColorError = 0x7f0301dc;

        @AttrRes
        public static final int textColorSearchUrl = 0x7f0301dd;

        @AttrRes
        public static final int theme = 0x7f0301de;

        @AttrRes
        public static final int thickness = 0x7f0301df;

        @AttrRes
        public static final int thumbTextPadding = 0x7f0301e0;

        @AttrRes
        public static final int thumbTint = 0x7f0301e1;

        @AttrRes
        public static final int thumbTintMode = 0x7f0301e2;

        @AttrRes
        public static final int tickMark = 0x7f0301e3;

        @AttrRes
        public static final int tickMarkTint = 0x7f0301e4;

        @AttrRes
        public static final int tickMarkTintMode = 0x7f0301e5;

        @AttrRes
        public static final int tint = 0x7f0301e6;

        @AttrRes
        public static final int tintMode = 0x7f0301e7;

        @AttrRes
        public static final int title = 0x7f0301e8;

        @AttrRes
        public static final int titleEnabled = 0x7f0301e9;

        @AttrRes
        public static final int titleMargin = 0x7f0301ea;

        @AttrRes
        public static final int titleMarginBottom = 0x7f0301eb;

        @AttrRes
        public static final int titleMarginEnd = 0x7f0301ec;

        @AttrRes
        public static final int titleMarginStart = 0x7f0301ed;

        @AttrRes
        public static final int titleMarginTop = 0x7f0301ee;

        @AttrRes
        public static final int titleMargins = 0x7f0301ef;

        @AttrRes
        public static final int titleTextAppearance = 0x7f0301f0;

        @AttrRes
        public static final int titleTextColor = 0x7f0301f1;

        @AttrRes
        public static final int titleTextStyle = 0x7f0301f2;

        /**
         * title_background (0x7f0301f3) follows titleTextStyle (0x7f0301f2) because 'T' (84) sorts
         * below '_' (95). The four title_ attributes (background, height, textcolor, textsize)
         * form a set separate from the camel-case title attributes above them.
         */
        @AttrRes
        public static final int title_background = 0x7f0301f3;

        @AttrRes
        public static final int title_height = 0x7f0301f4;

        @AttrRes
        public static final int title_textcolor = 0x7f0301f5;

        @AttrRes
        public static final int title_textsize = 0x7f0301f6;

        /**
         * The tl_ attributes run contiguously from tl_bar_color at 0x7f0301f7 to
         * tl_underline_height at 0x7f03021a. Each one is read on its own from the styled attribute
         * set, and its position in the run implies nothing about its type.
         */
        @AttrRes
        public static final int tl_bar_color = 0x7f0301f7;

        @AttrRes
        public static final int tl_bar_stroke_color = 0x7f0301f8;

        @AttrRes
        public static final int tl_bar_stroke_width = 0x7f0301f9;

        @AttrRes
        public static final int tl_divider_color = 0x7f0301fa;

        @AttrRes
        public static final int tl_divider_padding = 0x7f0301fb;

        @AttrRes
        public static final int tl_divider_width = 0x7f0301fc;

        @AttrRes
        public static final int tl_iconGravity = 0x7f0301fd;

        @AttrRes
        public static final int tl_iconHeight = 0x7f0301fe;

        @AttrRes
        public static final int tl_iconMargin = 0x7f0301ff;

        @AttrRes
        public static final int tl_iconVisible = 0x7f030200;

        @AttrRes
        public static final int tl_iconWidth = 0x7f030201;

        @AttrRes
        public static final int tl_indicator_anim_duration = 0x7f030202;

        @AttrRes
        public static final int tl_indicator_anim_enable = 0x7f030203;

        @AttrRes
        public static final int tl_indicator_bounce_enable = 0x7f030204;

        @AttrRes
        public static final int tl_indicator_color = 0x7f030205;

        @AttrRes
        public static final int tl_indicator_corner_radius = 0x7f030206;

        @AttrRes
        public static final int tl_indicator_gravity = 0x7f030207;

        @AttrRes
        public static final int tl_indicator_height = 0x7f030208;

        @AttrRes
        public static final int tl_indicator_margin_bottom = 0x7f030209;

        @AttrRes
        public static final int tl_indicator_margin_left = 0x7f03020a;

        @AttrRes
        public static final int tl_indicator_margin_right = 0x7f03020b;

        @AttrRes
        public static final int tl_indicator_margin_top = 0x7f03020c;

        @AttrRes
        public static final int tl_indicator_style = 0x7f03020d;

        @AttrRes
        public static final int tl_indicator_width = 0x7f03020e;

        /**
         * tl_indicator_width_equal_title (0x7f03020f) follows tl_indicator_width (0x7f03020e)
         * because a prefix sorts first. The first is a flag and the second a size, so reading one
         * with the other's getter gives a wrong or default value.
         */
        @AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f03020f;

        @AttrRes
        public static final int tl_tab_padding = 0x7f030210;

        @AttrRes
        public static final int tl_tab_space_equal = 0x7f030211;

        @AttrRes
        public static final int tl_tab_width = 0x7f030212;

        @AttrRes
        public static final int tl_textAllCaps = 0x7f030213;

        @AttrRes
        public static final int tl_textBold = 0x7f030214;

        @AttrRes
        public static final int tl_textSelectColor = 0x7f030215;

        @AttrRes
        public static final int tl_textUnselectColor = 0x7f030216;

        /**
         * tl_textsize (0x7f030217) comes after tl_textUnselectColor (0x7f030216) because lowercase
         * 's' (115) sorts above uppercase 'U' (85). Writing the name as tl_textSize would name a
         * different, undeclared attribute.
         */
        @AttrRes
        public static final int tl_textsize = 0x7f030217;

        @AttrRes
        public static final int tl_underline_color = 0x7f030218;

        @AttrRes
        public static final int tl_underline_gravity = 0x7f030219;

        @AttrRes
        public static final int tl_underline_height = 0x7f03021a;

        @AttrRes
        public static final int toolbarId = 0x7f03021b;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f03021c;

        @AttrRes
        public static final int toolbarStyle = 0x7f03021d;

        @AttrRes
        public static final int tooltipForegroundColor = 0x7f03021e;

        @AttrRes
        public static final int tooltipFrameBackground = 0x7f03021f;

        @AttrRes
        public static final int tooltipText = 0x7f030220;

        @AttrRes
        public static final int topDrawable = 0x7f030221;

        @AttrRes
        public static final int topDrawableHeight = 0x7f030222;

        @AttrRes
        public static final int topDrawableWidth = 0x7f030223;

        @AttrRes
        public static final int track = 0x7f030224;

        @AttrRes
        public static final int trackTint = 0x7f030225;

        @AttrRes
        public static final int trackTintMode = 0x7f030226;

        @AttrRes
        public static final int unableBackground = 0x7f030227;

        @AttrRes
        public static final int unableBackgroundColor = 0x7f030228;

        @AttrRes
        public static final int unableStrokeColor = 0x7f030229;

        @AttrRes
        public static final int unableStrokeWidth = 0x7f03022a;

        @AttrRes
        public static final int unableTextColor = 0x7f03022b;

        /**
         * useCompatPadding (0x7f03022c) is a different constant from cardUseCompatPadding
         * (0x7f03005c). The two differ by the prefix and are over 200 entries apart, so reading
         * one ignores any value a layout set through the other.
         */
        @AttrRes
        public static final int useCompatPadding = 0x7f03022c;

        @AttrRes
        public static final int viewAspectRatio = 0x7f03022d;

        @AttrRes
        public static final int viewInflaterClass = 0x7f03022e;

        @AttrRes
        public static final int voiceIcon = 0x7f03022f;

        /**
         * The window attributes run from windowActionBar at 0x7f030230 to windowNoTitle at
         * 0x7f030239, the highest attribute value in this class. They describe window features
         * that a theme sets, and are resolved against the theme rather than read from a view's
         * attributes.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f030230;

        @AttrRes
        public static final int windowActionBarOverlay = 0x7f030231;

        @AttrRes
        public static final int windowActionModeOverlay = 0x7f030232;

        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f030233;

        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f030234;

        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f030235;

        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f030236;

        @AttrRes
        public static final int windowMinWidthMajor = 0x7f030237;

        @AttrRes
        public static final int windowMinWidthMinor = 0x7f030238;

        @AttrRes
        public static final int windowNoTitle = 0x7f030239;
    }

    /**
     * Boolean resource ids from 0x7f040000 to 0x7f040003. They are resolved with
     * Resources.getBoolean. The int here is the id, not the boolean, so testing it directly in a
     * condition does not compile, and comparing it to 0 or 1 is meaningless.
     */
    public static final class bool {

        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f040000;

        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f040001;

        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f040002;

        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f040003;
    }

    public static final class color {

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;

        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f050002;

        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f050003;

        @ColorRes
        public static final int abc_color_highlight_material = 0x7f050004;

        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f050005;

        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f050006;

        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f050007;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f050008;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f050009;

        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f05000a;

        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f05000b;

        @ColorRes
        public static final int abc_search_url_text = 0x7f05000c;

        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f05000d;

        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f05000e;

        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f05000f;

        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f050010;

        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f050011;

        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f050012;

        @ColorRes
        public static final int abc_tint_default = 0x7f050013;

        @ColorRes
        public static final int abc_tint_edittext = 0x7f050014;

        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f050015;

        @ColorRes
        public static final int abc_tint_spinner = 0x7f050016;

        @ColorRes
        public static final int abc_tint_switch_track = 0x7f050017;

        @ColorRes
        public static final int accent_material_dark = 0x7f050018;

        @ColorRes
        public static final int accent_material_light = 0x7f050019;

        @ColorRes
        public static final int activity_bg_color = 0x7f05001a;

        /**
         * The alpha_ colors step by 5 from 05 to 95, with black before white at each step. The
         * two-digit padding keeps the name order equal to the numeric order: alpha_05_black is
         * 0x7f05001b, alpha_50_black is 0x7f05002d (9 steps of two, so 0x1b + 18) and
         * alpha_95_white is 0x7f050040. A step of 0 or 100 has no constant.
         */
        @ColorRes
        public static final int alpha_05_black = 0x7f05001b;

        @ColorRes
        public static final int alpha_05_white = 0x7f05001c;

        @ColorRes
        public static final int alpha_10_black = 0x7f05001d;

        @ColorRes
        public static final int alpha_10_white = 0x7f05001e;

        @ColorRes
        public static final int alpha_15_black = 0x7f05001f;

        @ColorRes
        public static final int alpha_15_white = 0x7f050020;

        @ColorRes
        public static final int alpha_20_black = 0x7f050021;

        @ColorRes
        public static final int alpha_20_white = 0x7f050022;

        @ColorRes
        public static final int alpha_25_black = 0x7f050023;

        @ColorRes
        public static final int alpha_25_white = 0x7f050024;

        @ColorRes
        public static final int alpha_30_black = 0x7f050025;

        @ColorRes
        public static final int alpha_30_white = 0x7f050026;

        @ColorRes
        public static final int alpha_35_black = 0x7f050027;

        @ColorRes
        public static final int alpha_35_white = 0x7f050028;

        @ColorRes
        public static final int alpha_40_black = 0x7f050029;

        @ColorRes
        public static final int alpha_40_white = 0x7f05002a;

        @ColorRes
        public static final int alpha_45_black = 0x7f05002b;

        @ColorRes
        public static final int alpha_45_white = 0x7f05002c;

        @ColorRes
        public static final int alpha_50_black = 0x7f05002d;

        @ColorRes
        public static final int alpha_50_white = 0x7f05002e;

        @ColorRes
        public static final int alpha_55_black = 0x7f05002f;

        @ColorRes
        public static final int alpha_55_white = 0x7f050030;

        @ColorRes
        public static final int alpha_60_black = 0x7f050031;

        @ColorRes
        public static final int alpha_60_white = 0x7f050032;

        @ColorRes
        public static final int alpha_65_black = 0x7f050033;

        @ColorRes
        public static final int alpha_65_white = 0x7f050034;

        @ColorRes
        public static final int alpha_70_black = 0x7f050035;

        @ColorRes
        public static final int alpha_70_white = 0x7f050036;

        @ColorRes
        public static final int alpha_75_black = 0x7f050037;

        @ColorRes
        public static final int alpha_75_white = 0x7f050038;

        @ColorRes
        public static final int alpha_80_black = 0x7f050039;

        @ColorRes
        public static final int alpha_80_white = 0x7f05003a;

        @ColorRes
        public static final int alpha_85_black = 0x7f05003b;

        @ColorRes
        public static final int alpha_85_white = 0x7f05003c;

        @ColorRes
        public static final int alpha_90_black = 0x7f05003d;

        @ColorRes
        public static final int alpha_90_white = 0x7f05003e;

        @ColorRes
        public static final int alpha_95_black = 0x7f05003f;

        @ColorRes
        public static final int alpha_95_white = 0x7f050040;

        @ColorRes
        public static final int background_floating_material_dark = 0x7f050041;

        @ColorRes
        public static final int background_floating_material_light = 0x7f050042;

        @ColorRes
        public static final int background_material_dark = 0x7f050043;

        @ColorRes
        public static final int background_material_light = 0x7f050044;

        @ColorRes
        public static final int bg_white_gray = 0x7f050045;

        @ColorRes
        public static final int black = 0x7f050046;

        @ColorRes
        public static final int blue = 0x7f050047;

        @ColorRes
        public static final int blue_check = 0x7f050048;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f050049;

        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f05004a;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f05004b;

        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f05004c;

        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f05004d;

        @ColorRes
        public static final int bright_foreground_material_light = 0x7f05004e;

        @ColorRes
        public static final int button_material_dark = 0x7f05004f;

        @ColorRes
        public static final int button_material_light = 0x7f050050;

        @ColorRes
        public static final int cardview_dark_background = 0x7f050051;

        @ColorRes
        public static final int cardview_light_background = 0x7f050052;

        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f050053;

        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f050054;

        @ColorRes
        public static final int channel_bg = 0x7f050055;

        @ColorRes
        public static final int channel_red = 0x7f050056;

        @ColorRes
        public static final int chat_tip_color = 0x7f050057;

        @ColorRes
        public static final int check_all = 0x7f050058;

        @ColorRes
        public static final int chuck_colorAccent = 0x7f050059;

        @ColorRes
        public static final int chuck_colorPrimary = 0x7f05005a;

        @ColorRes
        public static final int chuck_colorPrimaryDark = 0x7f05005b;

        @ColorRes
        public static final int chuck_status_300 = 0x7f05005c;

        @ColorRes
        public static final int chuck_status_400 = 0x7f05005d;

        @ColorRes
        public static final int chuck_status_500 = 0x7f05005e;

        @ColorRes
        public static final int chuck_status_default = 0x7f05005f;

        @ColorRes
        public static final int chuck_status_error = 0x7f050060;

        @ColorRes
        public static final int chuck_status_requested = 0x7f050061;

        /**
         * The color colorAccent (0x7f050062) and the attribute colorAccent (0x7f03006d) share a
         * name but not a kind. The color gives a fixed value, while the attribute gives whatever
         * the current theme assigns, which may or may not be this color.
         */
        @ColorRes
        public static final int colorAccent = 0x7f050062;

        @ColorRes
        public static final int colorPrimary = 0x7f050063;

        @ColorRes
        public static final int colorPrimaryDark = 0x7f050064;

        @ColorRes
        public static final int container_background = 0x7f050065;

        /**
         * The day_ colors run from 0x7f050066 to 0x7f050069 and the night_ colors from 0x7f050099
         * to 0x7f05009c, each in name order: backgroup, one, three (or there), two. Code that
         * switches between the day and night sets must pair the constants by name, because the two
         * runs do not line up with each other by position or offset.
         */
        @ColorRes
        public static final int day_backgroup_color = 0x7f050066;

        @ColorRes
        public static final int day_one_text_color = 0x7f050067;

        @ColorRes
        public static final int day_three_text_color = 0x7f050068;

        @ColorRes
        public static final int day_two_text_color = 0x7f050069;

        @ColorRes
        public static final int deep_gray = 0x7f05006a;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f05006b;

        @ColorRes
        public static final int design_error = 0x7f05006c;

        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f05006d;

        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f05006e;

        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f05006f;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f050070;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f050071;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f050072;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f050073;

        @ColorRes
        public static final int design_snackbar_background_color = 0x7f050074;

        @ColorRes
        public static final int design_tint_password_toggle = 0x7f050075;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f050076;

        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f050077;

        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f050078;

        @ColorRes
        public static final int dim_foreground_material_light = 0x7f050079;

        /**
         * divide_line (0x7f05007a) sorts before divider (0x7f05007b) because '_' (95) is below 'r'
         * (114). They are two color resources, and divider also names an attribute with a
         * different value.
         */
        @ColorRes
        public static final int divide_line = 0x7f05007a;

        @ColorRes
        public static final int divider = 0x7f05007b;

        @ColorRes
        public static final int drawer_head_bg = 0x7f05007c;

        @ColorRes
        public static final int drawer_item_bg_n = 0x7f05007d;

        @ColorRes
        public static final int drawer_item_bg_p = 0x7f05007e;

        @ColorRes
        public static final int error_color_material = 0x7f05007f;

        @ColorRes
        public static final int foreground_material_dark = 0x7f050080;

        @ColorRes
        public static final int foreground_material_light = 0x7f050081;

        @ColorRes
        public static final int french_gray = 0x7f050082;

        @ColorRes
        public static final int gray = 0x7f050083;

        @ColorRes
        public static final int gray_deep = 0x7f050084;

        @ColorRes
        public static final int green = 0x7f050085;

        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f050086;

        @ColorRes
        public static final int highlighted_text_material_light = 0x7f050087;

        @ColorRes
        public static final int light_gray = 0x7f050088;

        @ColorRes
        public static final int light_white = 0x7f050089;

        @ColorRes
        public static final int line_recent_contact = 0x7f05008a;

        @ColorRes
        public static final int main_blue = 0x7f05008b;

        @ColorRes
        public static final int main_color = 0x7f05008c;

        @ColorRes
        public static final int material_blue_grey_800 = 0x7f05008d;

        @ColorRes
        public static final int material_blue_grey_900 = 0x7f05008e;

        @ColorRes
        public static final int material_blue_grey_950 = 0x7f05008f;

        @ColorRes
        public static final int material_deep_teal_200 = 0x7f050090;

        @ColorRes
        public static final int material_deep_teal_500 = 0x7f050091;

        /**
         * The material_grey_ names sort as text, not numbers. material_grey_100 is 0x7f050092,
         * material_grey_300 is 0x7f050093, material_grey_50 is 0x7f050094 and material_grey_600 is
         * 0x7f050095. A loop that assumes lighter greys have smaller ids would visit them out of
         * shade order.
         */
        @ColorRes
        public static final int material_grey_100 = 0x7f050092;

        @ColorRes
        public static final int material_grey_300 = 0x7f050093;

        @ColorRes
        public static final int material_grey_50 = 0x7f050094;

        @ColorRes
        public static final int material_grey_600 = 0x7f050095;

        @ColorRes
        public static final int material_grey_800 = 0x7f050096;

        @ColorRes
        public static final int material_grey_850 = 0x7f050097;

        @ColorRes
        public static final int material_grey_900 = 0x7f050098;

        @ColorRes
        public static final int night_backgroup_color = 0x7f050099;

        @ColorRes
        public static final int night_one_text_color = 0x7f05009a;

        /**
         * night_there_text_color (0x7f05009b) is the name as declared. It sorts before
         * night_two_text_color (0x7f05009c) and has no night_three counterpart, so code pairing it
         * with day_three_text_color must name each constant explicitly.
         */
        @ColorRes
        public static final int night_there_text_color = 0x7f05009b;

        @ColorRes
        public static final int night_two_text_color = 0x7f05009c;

        @ColorRes
        public static final int notification_action_color_filter = 0x7f05009d;

        @ColorRes
        public static final int notification_icon_bg_color = 0x7f05009e;

        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f05009f;

        @ColorRes
        public static final int orange = 0x7f0500a0;

        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0500a1;

        @ColorRes
        public static final int primary_dark_material_light = 0x7f0500a2;

        @ColorRes
        public static final int primary_material_dark = 0x7f0500a3;

        @ColorRes
        public static final int primary_material_light = 0x7f0500a4;

        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0500a5;

        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0500a6;

        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0500a7;

        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0500a8;

        @ColorRes
        public static final int red = 0x7f0500a9;

        @ColorRes
        public static final int ripple_material_dark = 0x7f0500aa;

        @ColorRes
        public static final int ripple_material_light = 0x7f0500ab;

        @ColorRes
        public static final int role_right_gray = 0x7f0500ac;

        @ColorRes
        public static final int role_yellow_gray = 0x7f0500ad;

        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0500ae;

        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0500af;

        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0500b0;

        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0500b1;

        @ColorRes
        public static final int selector_tab_text = 0x7f0500b2;

        @ColorRes
        public static final int selector_vision_text = 0x7f0500b3;

        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0500b4;

        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0500b5;

        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0500b6;

        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0500b7;

        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0500b8;

        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0500b9;

        @ColorRes
        public static final int tabhost_bg = 0x7f0500ba;

        @ColorRes
        public static final int text_click = 0x7f0500bb;

        @ColorRes
        public static final int text_color = 0x7f0500bc;

        @ColorRes
        public static final int toast_stroke_gray = 0x7f0500bd;

        @ColorRes
        public static final int toast_white = 0x7f0500be;

        @ColorRes
        public static final int tooltip_background_dark = 0x7f0500bf;

        @ColorRes
        public static final int tooltip_background_light = 0x7f0500c0;

        @ColorRes
        public static final int top_category_bar_background = 0x7f0500c1;

        /**
         * The color transparent (0x7f0500c2) and the drawable transparent (0x7f0700f8) are
         * different resources. Passing the color id to setBackgroundResource treats it as a
         * drawable id. That can still resolve on the platform, but it goes through a different
         * lookup than the drawable of the same name.
         */
        @ColorRes
        public static final int transparent = 0x7f0500c2;

        @ColorRes
        public static final int tv_color_cut_one = 0x7f0500c3;

        @ColorRes
        public static final int tv_color_cut_two = 0x7f0500c4;

        @ColorRes
        public static final int tv_color_dark_bg = 0x7f0500c5;

        @ColorRes
        public static final int tv_color_dark_one = 0x7f0500c6;

        @ColorRes
        public static final int tv_color_dark_three = 0x7f0500c7;

        @ColorRes
        public static final int tv_color_dark_two = 0x7f0500c8;

        @ColorRes
        public static final int tv_right_gray = 0x7f0500c9;

        @ColorRes
        public static final int tv_talk_content = 0x7f0500ca;

        @ColorRes
        public static final int umeng_socialize_color_group = 0x7f0500cb;

        @ColorRes
        public static final int umeng_socialize_comments_bg = 0x7f0500cc;

        @ColorRes
        public static final int umeng_socialize_divider = 0x7f0500cd;

        @ColorRes
        public static final int umeng_socialize_edit_bg = 0x7f0500ce;

        @ColorRes
        public static final int umeng_socialize_grid_divider_line = 0x7f0500cf;

        @ColorRes
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0500d0;

        @ColorRes
        public static final int umeng_socialize_list_item_textcolor = 0x7f0500d1;

        @ColorRes
        public static final int umeng_socialize_shareactivity = 0x7f0500d2;

        @ColorRes
        public static final int umeng_socialize_shareactivitydefault = 0x7f0500d3;

        @ColorRes
        public static final int umeng_socialize_text_friends_list = 0x7f0500d4;

        @ColorRes
        public static final int umeng_socialize_text_share_content = 0x7f0500d5;

        @ColorRes
        public static final int umeng_socialize_text_time = 0x7f0500d6;

        @ColorRes
        public static final int umeng_socialize_text_title = 0x7f0500d7;

        @ColorRes
        public static final int umeng_socialize_text_ucenter = 0x7f0500d8;

        @ColorRes
        public static final int umeng_socialize_ucenter_bg = 0x7f0500d9;

        @ColorRes
        public static final int umeng_socialize_web_bg = 0x7f0500da;

        @ColorRes
        public static final int userinforadio_normal = 0x7f0500db;

        @ColorRes
        public static final int userinforadio_select = 0x7f0500dc;

        @ColorRes
        public static final int warningColorBlue = 0x7f0500dd;

        @ColorRes
        public static final int warningColorOrange = 0x7f0500de;

        @ColorRes
        public static final int warningColorRed = 0x7f0500df;

        @ColorRes
        public static final int warningColorYellow = 0x7f0500e0;

        @ColorRes
        public static final int wheel_divider_line_color = 0x7f0500e1;

        @ColorRes
        public static final int wheel_item_text_color_no_select = 0x7f0500e2;

        @ColorRes
        public static final int wheel_item_text_color_selected = 0x7f0500e3;

        /**
         * white (0x7f0500e4) precedes white_alpha_half (0x7f0500e5), the highest color value here,
         * because the shorter name is a prefix of the longer. The second is its own resource and
         * is not derived from white at run time.
         */
        @ColorRes
        public static final int white = 0x7f0500e4;

        @ColorRes
        public static final int white_alpha_half = 0x7f0500e5;
    }

    /**
     * Dimension resource ids from 0x7f060000 to 0x7f0600b8. A dimension id is not a size. It is
     * resolved with getDimension for a float or getDimensionPixelSize and getDimensionPixelOffset
     * for ints, which also convert units to pixels for the current display. Using the id itself as
     * a pixel count gives a size near two billion.
     */
    public static final class dimen {

        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f060000;

        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f060001;

        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f060002;

        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f060003;

        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f060004;

        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f060005;

        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060006;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f060007;

        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f060008;

        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f060009;

        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f06000a;

        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000b;

        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000c;

        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000d;

        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f06000e;

        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f06000f;

        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f060010;

        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f060011;

        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 0x7f060012;

        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f060013;

        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f060014;

        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f060015;

        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f060016;

        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f060017;

        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f060018;

        @DimenRes
        public static final int abc_control_corner_material = 0x7f060019;

        @DimenRes
        public static final int abc_control_inset_material = 0x7f06001a;

        @DimenRes
        public static final int abc_control_padding_material = 0x7f06001b;

        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f06001c;

        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f06001d;

        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f06001e;

        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f06001f;

        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060020;

        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f060021;

        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f060022;

        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f060023;

        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f060024;

        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f060025;

        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f060026;

        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f060027;

        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f060028;

        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f060029;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f06002a;

        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f06002b;

        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f06002c;

        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f06002d;

        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f06002e;

        @DimenRes
        public static final int abc_floating_window_z = 0x7f06002f;

        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f060030;

        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f060031;

        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f060032;

        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f060033;

        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f060034;

        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f060035;

        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f060036;

        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f060037;

        @DimenRes
        public static final int abc_switch_padding = 0x7f060038;

        /**
         * The abc_text_size_ ids run from 0x7f060039 to 0x7f06004a in name order: body, button,
         * caption, display_1 to display_4, headline and onward. That order says nothing about
         * which size is larger, so code must never choose a text size by comparing ids.
         */
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f060039;

        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f06003a;

        @DimenRes
        public static final int abc_text_size_button_material = 0x7f06003b;

        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f06003c;

        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f06003d;

        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f06003e;

        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f06003f;

        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f060040;

        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f060041;

        @DimenRes
        public static final int abc_text_size_large_material = 0x7f060042;

        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f060043;

        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f060044;

        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f060045;

        @DimenRes
        public static final int abc_text_size_small_material = 0x7f060046;

        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f060047;

        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f060048;

        @DimenRes
        public static final int abc_text_size_title_material = 0x7f060049;

        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f06004a;

        @DimenRes
        public static final int activity_horizontal_margin = 0x7f06004b;

        @DimenRes
        public static final int activity_vertical_margin = 0x7f06004c;

        @DimenRes
        public static final int alphabet_size = 0x7f06004d;

        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f06004e;

        @DimenRes
        public static final int cardview_default_elevation = 0x7f06004f;

        @DimenRes
        public static final int cardview_default_radius = 0x7f060050;

        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f060051;

        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f060052;

        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f060053;

        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f060054;

        @DimenRes
        public static final int compat_control_corner_material = 0x7f060055;

        @DimenRes
        public static final int design_appbar_elevation = 0x7f060056;

        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f060057;

        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f060058;

        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f060059;

        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f06005a;

        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f06005b;

        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f06005c;

        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f06005d;

        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f06005e;

        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f06005f;

        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f060060;

        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f060061;

        @DimenRes
        public static final int design_fab_border_width = 0x7f060062;

        @DimenRes
        public static final int design_fab_elevation = 0x7f060063;

        @DimenRes
        public static final int design_fab_image_size = 0x7f060064;

        @DimenRes
        public static final int design_fab_size_mini = 0x7f060065;

        @DimenRes
        public static final int design_fab_size_normal = 0x7f060066;

        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f060067;

        @DimenRes
        public static final int design_navigation_elevation = 0x7f060068;

        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f060069;

        @DimenRes
        public static final int design_navigation_icon_size = 0x7f06006a;

        @DimenRes
        public static final int design_navigation_max_width = 0x7f06006b;

        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f06006c;

        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f06006d;

        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f06006e;

        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f06006f;

        @DimenRes
        public static final int design_snackbar_elevation = 0x7f060070;

        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f060071;

        @DimenRes
        public static final int design_snackbar_max_width = 0x7f060072;

        @DimenRes
        public static final int design_snackbar_min_width = 0x7f060073;

        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f060074;

        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f060075;

        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f060076;

        @DimenRes
        public static final int design_snackbar_text_size = 0x7f060077;

        @DimenRes
        public static final int design_tab_max_width = 0x7f060078;

        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f060079;

        @DimenRes
        public static final int design_tab_text_size = 0x7f06007a;

        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f06007b;

        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f06007c;

        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f06007d;

        @DimenRes
        public static final int fab_size_mini = 0x7f06007e;

        @DimenRes
        public static final int fab_size_normal = 0x7f06007f;

        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f060080;

        @DimenRes
        public static final int fastscroll_margin = 0x7f060081;

        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f060082;

        /**
         * font_large, font_normal, font_normal2, font_normal3, font_small and font_tiny run from
         * 0x7f060083 to 0x7f060088 in alphabetical order. Id order therefore does not follow size
         * order: font_large has the smallest id and font_tiny the largest.
         */
        @DimenRes
        public static final int font_large = 0x7f060083;

        @DimenRes
        public static final int font_normal = 0x7f060084;

        @DimenRes
        public static final int font_normal2 = 0x7f060085;

        @DimenRes
        public static final int font_normal3 = 0x7f060086;

        @DimenRes
        public static final int font_small = 0x7f060087;

        @DimenRes
        public static final int font_tiny = 0x7f060088;

        /**
         * gudieview_heigh (0x7f060089) and gudieview_width (0x7f06008a) are used by these exact
         * names. Any resource file or code referring to them must match the spelling, or the
         * reference fails to resolve.
         */
        @DimenRes
        public static final int gudieview_heigh = 0x7f060089;

        @DimenRes
        public static final int gudieview_width = 0x7f06008a;

        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f06008b;

        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f06008c;

        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f06008d;

        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f06008e;

        @DimenRes
        public static final int hint_alpha_material_light = 0x7f06008f;

        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f060090;

        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f060091;

        /**
         * img_h (0x7f060092) precedes img_w (0x7f060093) only by letter order. Both are dimension
         * ids to be resolved into pixels before they are used to size an image view.
         */
        @DimenRes
        public static final int img_h = 0x7f060092;

        @DimenRes
        public static final int img_w = 0x7f060093;

        /**
         * item_margin (0x7f060094) and item_marginx (0x7f060095) are separate dimensions, and the
         * x suffix makes the second sort right after the first. Each resolves independently, so
         * changing one resource leaves the other unchanged.
         */
        @DimenRes
        public static final int item_margin = 0x7f060094;

        @DimenRes
        public static final int item_marginx = 0x7f060095;

        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060096;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060097;

        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060098;

        @DimenRes
        public static final int labels_text_size = 0x7f060099;

        @DimenRes
        public static final int notification_action_icon_size = 0x7f06009a;

        @DimenRes
        public static final int notification_action_text_size = 0x7f06009b;

        @DimenRes
        public static final int notification_big_circle_margin = 0x7f06009c;

        @DimenRes
        public static final int notification_content_margin_start = 0x7f06009d;

        @DimenRes
        public static final int notification_large_icon_height = 0x7f06009e;

        @DimenRes
        public static final int notification_large_icon_width = 0x7f06009f;

        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0600a0;

        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0600a1;

        @DimenRes
        public static final int notification_right_icon_size = 0x7f0600a2;

        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0600a3;

        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0600a4;

        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0600a5;

        @DimenRes
        public static final int notification_subtext_size = 0x7f0600a6;

        @DimenRes
        public static final int notification_top_pad = 0x7f0600a7;

        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0600a8;

        @DimenRes
        public static final int tooltip_corner_radius = 0x7f0600a9;

        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0600aa;

        @DimenRes
        public static final int tooltip_margin = 0x7f0600ab;

        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0600ac;

        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0600ad;

        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0600ae;

        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0600af;

        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0600b0;

        /**
         * The tv_size_ ids run from 0x7f0600b1 for large to 0x7f0600b6 for smallxx in name order:
         * large, largex, middle, small, smallx, smallxx. The id order does not run from biggest to
         * smallest size, since middle falls between the large and small groups only by letter
         * order.
         */
        @DimenRes
        public static final int tv_size_large = 0x7f0600b1;

        @DimenRes
        public static final int tv_size_largex = 0x7f0600b2;

        @DimenRes
        public static final int tv_size_middle = 0x7f0600b3;

        @DimenRes
        public static final int tv_size_small = 0x7f0600b4;

        @DimenRes
        public static final int tv_size_smallx = 0x7f0600b5;

        @DimenRes
        public static final int tv_size_smallxx = 0x7f0600b6;

        /**
         * The two pad_window dimensions, height at 0x7f0600b7 and width at 0x7f0600b8, are the
         * last in this class. As with all entries here, a caller must resolve them to pixels
         * before passing them as a window size.
         */
        @DimenRes
        public static final int umeng_socialize_pad_window_height = 0x7f0600b7;

        @DimenRes
        public static final int umeng_socialize_pad_window_width = 0x7f0600b8;
    }

    public static final class drawable {

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f070007;

        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f070008;

        @DrawableRes
        public static final int abc_btn_check_material = 0x7f070009;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;

        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f07000c;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f07000d;

        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f07000e;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;

        /**
         * abc_btn_switch_to_on_mtrl_00001 (0x7f070011) and abc_btn_switch_to_on_mtrl_00012
         * (0x7f070012) are zero-padded. That keeps text order equal to numeric order for these
         * frames, but only the two shown exist, so code cannot generate ids for the frames in
         * between.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f070013;

        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f070014;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;

        @DrawableRes
        public static final int abc_control_background_material = 0x7f070016;

        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f070017;

        @DrawableRes
        public static final int abc_edit_text_material = 0x7f070018;

        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f070019;

        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;

        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f07001b;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;

        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f07001d;

        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;

        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f070020;

        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;

        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;

        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;

        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f070024;

        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f070025;

        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f070026;

        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f070027;

        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f070028;

        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f070029;

        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f07002a;

        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f07002b;

        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f07002c;

        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f07002d;

        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;

        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f07002f;

        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f070030;

        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f070031;

        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f070032;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f070036;

        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f070037;

        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f070038;

        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;

        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f07003a;

        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f07003b;

        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f07003c;

        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f07003d;

        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;

        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;

        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;

        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f070043;

        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f070044;

        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f070045;

        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;

        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f070047;

        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f070048;

        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f070049;

        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f07004a;

        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;

        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f07004c;

        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004d;

        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004e;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004f;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070050;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070051;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f070052;

        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f070053;

        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070054;

        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070055;

        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070056;

        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f070057;

        @DrawableRes
        public static final int abc_vector_test = 0x7f070058;

        /**
         * add_off (0x7f070059) precedes add_on (0x7f07005a) because 'f' sorts before 'n'. The same
         * off-before-on order holds for the id pairs qq_off and qq_on, friends, sina and wechat
         * further down, so the first id of each pair is the off state.
         */
        @DrawableRes
        public static final int add_off = 0x7f070059;

        @DrawableRes
        public static final int add_on = 0x7f07005a;

        @DrawableRes
        public static final int android_logo = 0x7f07005b;

        @DrawableRes
        public static final int android_vs_ios = 0x7f07005c;

        @DrawableRes
        public static final int article_refresh = 0x7f07005d;

        @DrawableRes
        public static final int avd_hide_password = 0x7f07005e;

        @DrawableRes
        public static final int avd_show_password = 0x7f07005f;

        /**
         * back (0x7f070060) and back1 (0x7f070061) are two separate drawables, and the digit
         * suffix only places back1 right after back. Neither is derived from the other when it is
         * loaded.
         */
        @DrawableRes
        public static final int back = 0x7f070060;

        @DrawableRes
        public static final int back1 = 0x7f070061;

        @DrawableRes
        public static final int background_color = 0x7f070062;

        @DrawableRes
        public static final int bg_button_normal = 0x7f070063;

        @DrawableRes
        public static final int bg_button_pressed = 0x7f070064;

        @DrawableRes
        public static final int bg_category_bar = 0x7f070065;

        @DrawableRes
        public static final int bg_edittext_focused = 0x7f070066;

        @DrawableRes
        public static final int bg_edittext_normal = 0x7f070067;

        @DrawableRes
        public static final int bg_feedbackbutton_focused = 0x7f070068;

        @DrawableRes
        public static final int bg_feedbackbutton_normal = 0x7f070069;

        @DrawableRes
        public static final int bg_item_news_channel = 0x7f07006a;

        @DrawableRes
        public static final int bg_loginbutton_focused = 0x7f07006b;

        @DrawableRes
        public static final int bg_loginbutton_normal = 0x7f07006c;

        @DrawableRes
        public static final int bg_progress = 0x7f07006d;

        @DrawableRes
        public static final int bg_starttext_normal = 0x7f07006e;

        @DrawableRes
        public static final int black_background = 0x7f07006f;

        @DrawableRes
        public static final int button = 0x7f070070;

        @DrawableRes
        public static final int chuck_ic_delete_white_24dp = 0x7f070071;

        @DrawableRes
        public static final int chuck_ic_https_grey_24dp = 0x7f070072;

        @DrawableRes
        public static final int chuck_ic_notification_white_24dp = 0x7f070073;

        @DrawableRes
        public static final int chuck_ic_search_white_24dp = 0x7f070074;

        @DrawableRes
        public static final int chuck_ic_share_white_24dp = 0x7f070075;

        @DrawableRes
        public static final int circle_drawable = 0x7f070076;

        @DrawableRes
        public static final int circle_drawable_pressed = 0x7f070077;

        @DrawableRes
        public static final int collection = 0x7f070078;

        @DrawableRes
        public static final int collection_click = 0x7f070079;

        @DrawableRes
        public static final int color_userinforadiobutton = 0x7f07007a;

        @DrawableRes
        public static final int comment = 0x7f07007b;

        @DrawableRes
        public static final int comment_button_focused = 0x7f07007c;

        @DrawableRes
        public static final int comment_button_normal = 0x7f07007d;

        @DrawableRes
        public static final int comment_click = 0x7f07007e;

        @DrawableRes
        public static final int comment_click_buttonback = 0x7f07007f;

        @DrawableRes
        public static final int comment_click_buttonback_text = 0x7f070080;

        @DrawableRes
        public static final int common_background_color = 0x7f070081;

        @DrawableRes
        public static final int community_item_bg_selected = 0x7f070082;

        @DrawableRes
        public static final int community_item_bg_unselect = 0x7f070083;

        @DrawableRes
        public static final int ddgz_hit_logo = 0x7f070084;

        @DrawableRes
        public static final int ddgz_special_logo = 0x7f070085;

        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f070086;

        @DrawableRes
        public static final int design_fab_background = 0x7f070087;

        @DrawableRes
        public static final int design_ic_visibility = 0x7f070088;

        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f070089;

        @DrawableRes
        public static final int design_password_eye = 0x7f07008a;

        @DrawableRes
        public static final int design_snackbar_background = 0x7f07008b;

        @DrawableRes
        public static final int dot_selector = 0x7f07008c;

        @DrawableRes
        public static final int drawer_item_bg = 0x7f07008d;

        @DrawableRes
        public static final int empty_photo = 0x7f07008e;

        @DrawableRes
        public static final int fab_add = 0x7f07008f;

        @DrawableRes
        public static final int feedback_click_button = 0x7f070090;

        @DrawableRes
        public static final int feedback_click_edittext = 0x7f070091;

        /**
         * The drawable forgetpassword (0x7f070092) and the id forgetpassword (0x7f0800b9) share a
         * name. Setting an image on the view with that id must pass R2.drawable.forgetpassword,
         * and finding the view must pass R2.id.forgetpassword.
         */
        @DrawableRes
        public static final int forgetpassword = 0x7f070092;

        @DrawableRes
        public static final int fragmentation_ic_expandable = 0x7f070093;

        @DrawableRes
        public static final int fragmentation_ic_right = 0x7f070094;

        @DrawableRes
        public static final int fragmentation_ic_stack = 0x7f070095;

        @DrawableRes
        public static final int gray_radius = 0x7f070096;

        /**
         * The drawable head (0x7f070097) and the id head (0x7f0800c2) share a name.
         * head_add_background_color (0x7f070098) and head_background_color (0x7f070099) are
         * drawables too despite the color wording, so they go to background or image setters, not
         * to color getters.
         */
        @DrawableRes
        public static final int head = 0x7f070097;

        @DrawableRes
        public static final int head_add_background_color = 0x7f070098;

        @DrawableRes
        public static final int head_background_color = 0x7f070099;

        @DrawableRes
        public static final int homepage_right_arrow = 0x7f07009a;

        @DrawableRes
        public static final int ic_close_white_24dp = 0x7f07009b;

        /**
         * ic_empty_picture (0x7f07009c) and ic_empty_picture1 (0x7f07009d) are distinct drawables.
         * The same digit-suffix pattern gives ic_image_loading and ic_image_loading1, and
         * load_photo and load_photo1, each pair adjacent because the unsuffixed name sorts first.
         */
        @DrawableRes
        public static final int ic_empty_picture = 0x7f07009c;

        @DrawableRes
        public static final int ic_empty_picture1 = 0x7f07009d;

        @DrawableRes
        public static final int ic_full_image_failed = 0x7f07009e;

        @DrawableRes
        public static final int ic_image_loading = 0x7f07009f;

        @DrawableRes
        public static final int ic_image_loading1 = 0x7f0700a0;

        @DrawableRes
        public static final int ic_success = 0x7f0700a1;

        @DrawableRes
        public static final int ic_warm = 0x7f0700a2;

        @DrawableRes
        public static final int ic_wifi_off = 0x7f0700a3;

        @DrawableRes
        public static final int ic_wrong = 0x7f0700a4;

        @DrawableRes
        public static final int image_click_back = 0x7f0700a5;

        @DrawableRes
        public static final int image_click_collection = 0x7f0700a6;

        @DrawableRes
        public static final int image_click_msg = 0x7f0700a7;

        @DrawableRes
        public static final int image_click_share = 0x7f0700a8;

        @DrawableRes
        public static final int image_click_zan = 0x7f0700a9;

        @DrawableRes
        public static final int img_common_empty = 0x7f0700aa;

        @DrawableRes
        public static final int index_common_empty = 0x7f0700ab;

        @DrawableRes
        public static final int index_hot_empty = 0x7f0700ac;

        @DrawableRes
        public static final int index_top_empty = 0x7f0700ad;

        @DrawableRes
        public static final int ios_logo = 0x7f0700ae;

        @DrawableRes
        public static final int ldzimgback = 0x7f0700af;

        @DrawableRes
        public static final int ldzimgdown = 0x7f0700b0;

        @DrawableRes
        public static final int load_photo = 0x7f0700b1;

        @DrawableRes
        public static final int load_photo1 = 0x7f0700b2;

        @DrawableRes
        public static final int loading_dialog_progressbar = 0x7f0700b3;

        @DrawableRes
        public static final int loading_progress = 0x7f0700b4;

        @DrawableRes
        public static final int login_click_bg = 0x7f0700b5;

        @DrawableRes
        public static final int login_click_button = 0x7f0700b6;

        @DrawableRes
        public static final int material_card = 0x7f0700b7;

        @DrawableRes
        public static final int me_icon = 0x7f0700b8;

        /**
         * The msg drawables run from msg (0x7f0700b9) to msg_send (0x7f0700c3). Pressed or click
         * variants such as msg_click (0x7f0700bd) are separate resources. Swapping the image on
         * press means naming both constants, because the variant is not found by adding a fixed
         * offset.
         */
        @DrawableRes
        public static final int msg = 0x7f0700b9;

        @DrawableRes
        public static final int msg_black = 0x7f0700ba;

        @DrawableRes
        public static final int msg_black_click = 0x7f0700bb;

        @DrawableRes
        public static final int msg_canel = 0x7f0700bc;

        @DrawableRes
        public static final int msg_click = 0x7f0700bd;

        @DrawableRes
        public static final int msg_click_close = 0x7f0700be;

        @DrawableRes
        public static final int msg_close = 0x7f0700bf;

        @DrawableRes
        public static final int msg_close_1 = 0x7f0700c0;

        @DrawableRes
        public static final int msg_close_click = 0x7f0700c1;

        @DrawableRes
        public static final int msg_popup = 0x7f0700c2;

        @DrawableRes
        public static final int msg_send = 0x7f0700c3;

        @DrawableRes
        public static final int nav_text_bg_selected = 0x7f0700c4;

        @DrawableRes
        public static final int navigation_empty_icon = 0x7f0700c5;

        @DrawableRes
        public static final int news_click_back = 0x7f0700c6;

        @DrawableRes
        public static final int news_click_collection = 0x7f0700c7;

        @DrawableRes
        public static final int news_click_msg = 0x7f0700c8;

        @DrawableRes
        public static final int news_click_share = 0x7f0700c9;

        @DrawableRes
        public static final int news_click_text = 0x7f0700ca;

        @DrawableRes
        public static final int news_click_zan = 0x7f0700cb;

        @DrawableRes
        public static final int no_banner = 0x7f0700cc;

        @DrawableRes
        public static final int no_content_tip = 0x7f0700cd;

        @DrawableRes
        public static final int notification_action_background = 0x7f0700ce;

        @DrawableRes
        public static final int notification_bg = 0x7f0700cf;

        @DrawableRes
        public static final int notification_bg_low = 0x7f0700d0;

        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f0700d1;

        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f0700d2;

        @DrawableRes
        public static final int notification_bg_normal = 0x7f0700d3;

        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f0700d4;

        @DrawableRes
        public static final int notification_icon_background = 0x7f0700d5;

        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0700d6;

        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f0700d7;

        @DrawableRes
        public static final int notification_tile_bg = 0x7f0700d8;

        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0700d9;

        @DrawableRes
        public static final int progress_large_holo = 0x7f0700da;

        @DrawableRes
        public static final int qq_refresh_success = 0x7f0700db;

        @DrawableRes
        public static final int radio_userinfo_click = 0x7f0700dc;

        @DrawableRes
        public static final int retry_btn_default = 0x7f0700dd;

        @DrawableRes
        public static final int retry_btn_press = 0x7f0700de;

        @DrawableRes
        public static final int retry_btn_selector = 0x7f0700df;

        @DrawableRes
        public static final int selector_category_add = 0x7f0700e0;

        @DrawableRes
        public static final int selector_checkbox = 0x7f0700e1;

        @DrawableRes
        public static final int selector_gray = 0x7f0700e2;

        @DrawableRes
        public static final int selector_guide_bg = 0x7f0700e3;

        @DrawableRes
        public static final int selector_icon_home = 0x7f0700e4;

        @DrawableRes
        public static final int selector_icon_news = 0x7f0700e5;

        @DrawableRes
        public static final int selector_icon_service = 0x7f0700e6;

        @DrawableRes
        public static final int selector_icon_vision = 0x7f0700e7;

        @DrawableRes
        public static final int selector_like = 0x7f0700e8;

        @DrawableRes
        public static final int selector_special_bg = 0x7f0700e9;

        @DrawableRes
        public static final int selector_toolbar_like = 0x7f0700ea;

        @DrawableRes
        public static final int selector_warningshadow = 0x7f0700eb;

        @DrawableRes
        public static final int set_shape = 0x7f0700ec;

        @DrawableRes
        public static final int shape_loading_dialog = 0x7f0700ed;

        @DrawableRes
        public static final int share = 0x7f0700ee;

        @DrawableRes
        public static final int share_click = 0x7f0700ef;

        @DrawableRes
        public static final int spinner_76_inner_holo = 0x7f0700f0;

        @DrawableRes
        public static final int spinner_76_outer_holo = 0x7f0700f1;

        @DrawableRes
        public static final int tab_background = 0x7f0700f2;

        @DrawableRes
        public static final int tab_background_selected = 0x7f0700f3;

        @DrawableRes
        public static final int tab_background_unselected = 0x7f0700f4;

        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f0700f5;

        @DrawableRes
        public static final int tooltip_frame_light = 0x7f0700f6;

        @DrawableRes
        public static final int toux2 = 0x7f0700f7;

        /**
         * The drawable transparent (0x7f0700f8) is a drawable id, so it belongs in
         * setBackgroundResource or setImageResource. For a color value, R2.color.transparent
         * (0x7f0500c2) must be resolved with a color getter instead.
         */
        @DrawableRes
        public static final int transparent = 0x7f0700f8;

        @DrawableRes
        public static final int tv_rounded_corners = 0x7f0700f9;

        @DrawableRes
        public static final int twitter_pull_arrow = 0x7f0700fa;

        @DrawableRes
        public static final int twitter_pull_arrow_white = 0x7f0700fb;

        @DrawableRes
        public static final int umeng_socialize_back_icon = 0x7f0700fc;

        @DrawableRes
        public static final int umeng_socialize_btn_bg = 0x7f0700fd;

        @DrawableRes
        public static final int umeng_socialize_copy = 0x7f0700fe;

        @DrawableRes
        public static final int umeng_socialize_copyurl = 0x7f0700ff;

        @DrawableRes
        public static final int umeng_socialize_delete = 0x7f070100;

        @DrawableRes
        public static final int umeng_socialize_edit_bg = 0x7f070101;

        @DrawableRes
        public static final int umeng_socialize_fav = 0x7f070102;

        @DrawableRes
        public static final int umeng_socialize_menu_default = 0x7f070103;

        @DrawableRes
        public static final int umeng_socialize_more = 0x7f070104;

        @DrawableRes
        public static final int umeng_socialize_qq = 0x7f070105;

        @DrawableRes
        public static final int umeng_socialize_qzone = 0x7f070106;

        @DrawableRes
        public static final int umeng_socialize_share_music = 0x7f070107;

        @DrawableRes
        public static final int umeng_socialize_share_video = 0x7f070108;

        @DrawableRes
        public static final int umeng_socialize_share_web = 0x7f070109;

        @DrawableRes
        public static final int umeng_socialize_sina = 0x7f07010a;

        @DrawableRes
        public static final int umeng_socialize_wechat = 0x7f07010b;

        @DrawableRes
        public static final int umeng_socialize_wxcircle = 0x7f07010c;

        @DrawableRes
        public static final int webview_click_goback = 0x7f07010d;

        @DrawableRes
        public static final int weibosdk_common_shadow_top = 0x7f07010e;

        @DrawableRes
        public static final int white_radius = 0x7f07010f;

        /**
         * zan (0x7f070110) and zan_click (0x7f070111) are the last drawables. The plain name is
         * the base image and the suffixed one its variant, in the same pattern as collection and
         * collection_click (0x7f070078, 0x7f070079) and comment and comment_click.
         */
        @DrawableRes
        public static final int zan = 0x7f070110;

        @DrawableRes
        public static final int zan_click = 0x7f070111;
    }

    /**
     * View id constants from 0x7f080000 to 0x7f080211. findViewById returns null when no view in
     * the searched hierarchy carries the id, so a constant that exists here still finds nothing if
     * the inflated layout does not use it. The class also holds ids used as tags, enum-like layout
     * values and transition keys, not only view ids.
     */
    public static final class id {

        /**
         * Uppercase names sort before lowercase because capital letters have lower character
         * codes. So ALT through ToptitleMsg take the first values, 0x7f080000 to 0x7f080018, and
         * aboutus_item only starts at 0x7f080019.
         */
        @IdRes
        public static final int ALT = 0x7f080000;

        @IdRes
        public static final int BLOCK = 0x7f080001;

        @IdRes
        public static final int BOTH = 0x7f080002;

        @IdRes
        public static final int BOTTOM = 0x7f080003;

        @IdRes
        public static final int CTRL = 0x7f080004;

        /**
         * The Common ids are ordered by character code. CommonImgUrl is 0x7f080005, then
         * CommonTitleColumn, CommonTitleTime and CommonTitleViews, then Commonitem at 0x7f080009,
         * because lowercase 'i' (105) sorts above 'T' (84), and CommontextTitle at 0x7f08000a.
         */
        @IdRes
        public static final int CommonImgUrl = 0x7f080005;

        @IdRes
        public static final int CommonTitleColumn = 0x7f080006;

        @IdRes
        public static final int CommonTitleTime = 0x7f080007;

        @IdRes
        public static final int CommonTitleViews = 0x7f080008;

        @IdRes
        public static final int Commonitem = 0x7f080009;

        @IdRes
        public static final int CommontextTitle = 0x7f08000a;

        @IdRes
        public static final int FUNCTION = 0x7f08000b;

        @IdRes
        public static final int LEFT = 0x7f08000c;

        @IdRes
        public static final int META = 0x7f08000d;

        @IdRes
        public static final int NONE = 0x7f08000e;

        @IdRes
        public static final int NORMAL = 0x7f08000f;

        /**
         * ProgressBar (0x7f080010), progressBar (0x7f08013e) and progressbar (0x7f080143) are
         * three different ids that differ only in case. findViewById matches the exact number, so
         * code must use the spelling the layout declares, or it receives null.
         */
        @IdRes
        public static final int ProgressBar = 0x7f080010;

        @IdRes
        public static final int RIGHT = 0x7f080011;

        @IdRes
        public static final int SELECT = 0x7f080012;

        @IdRes
        public static final int SHIFT = 0x7f080013;

        @IdRes
        public static final int SYM = 0x7f080014;

        @IdRes
        public static final int Special_contentlist = 0x7f080015;

        @IdRes
        public static final int TOP = 0x7f080016;

        @IdRes
        public static final int TRIANGLE = 0x7f080017;

        /**
         * ToptitleMsg (0x7f080018) is the last uppercase-initial id. The next value, 0x7f080019
         * for aboutus_item, begins the lowercase names.
         */
        @IdRes
        public static final int ToptitleMsg = 0x7f080018;

        @IdRes
        public static final int aboutus_item = 0x7f080019;

        @IdRes
        public static final int action0 = 0x7f08001a;

        @IdRes
        public static final int action_bar = 0x7f08001b;

        @IdRes
        public static final int action_bar_activity_content = 0x7f08001c;

        @IdRes
        public static final int action_bar_container = 0x7f08001d;

        @IdRes
        public static final int action_bar_root = 0x7f08001e;

        @IdRes
        public static final int action_bar_spinner = 0x7f08001f;

        @IdRes
        public static final int action_bar_subtitle = 0x7f080020;

        @IdRes
        public static final int action_bar_title = 0x7f080021;

        @IdRes
        public static final int action_container = 0x7f080022;

        @IdRes
        public static final int action_context_bar = 0x7f080023;

        @IdRes
        public static final int action_divider = 0x7f080024;

        @IdRes
        public static final int action_image = 0x7f080025;

        @IdRes
        public static final int action_menu_divider = 0x7f080026;

        @IdRes
        public static final int action_menu_presenter = 0x7f080027;

        @IdRes
        public static final int action_mode_bar = 0x7f080028;

        @IdRes
        public static final int action_mode_bar_stub = 0x7f080029;

        @IdRes
        public static final int action_mode_close_button = 0x7f08002a;

        @IdRes
        public static final int action_text = 0x7f08002b;

        @IdRes
        public static final int actions = 0x7f08002c;

        @IdRes
        public static final int activity_chooser_view_content = 0x7f08002d;

        /**
         * add (0x7f08002e) and add_channel_iv (0x7f08002f) are adjacent only by name order. The
         * bare add id is matched by number alone, so it has no connection to the add_off and
         * add_on drawables.
         */
        @IdRes
        public static final int add = 0x7f08002e;

        @IdRes
        public static final int add_channel_iv = 0x7f08002f;

        @IdRes
        public static final int addrTv = 0x7f080030;

        @IdRes
        public static final int alertTitle = 0x7f080031;

        @IdRes
        public static final int all = 0x7f080032;

        @IdRes
        public static final int always = 0x7f080033;

        @IdRes
        public static final int animation_logo = 0x7f080034;

        @IdRes
        public static final int appbar = 0x7f080035;

        @IdRes
        public static final int article_refresh = 0x7f080036;

        @IdRes
        public static final int async = 0x7f080037;

        @IdRes
        public static final int authcodeet = 0x7f080038;

        @IdRes
        public static final int auto = 0x7f080039;

        @IdRes
        public static final int backtv = 0x7f08003a;

        @IdRes
        public static final int banner = 0x7f08003b;

        @IdRes
        public static final int bannerContainer = 0x7f08003c;

        @IdRes
        public static final int bannerDefaultImage = 0x7f08003d;

        @IdRes
        public static final int bannerTitle = 0x7f08003e;

        @IdRes
        public static final int bannerViewPager = 0x7f08003f;

        @IdRes
        public static final int bar_layout = 0x7f080040;

        @IdRes
        public static final int beginning = 0x7f080041;

        @IdRes
        public static final int bgs = 0x7f080042;

        @IdRes
        public static final int blocking = 0x7f080043;

        @IdRes
        public static final int body = 0x7f080044;

        @IdRes
        public static final int bottom = 0x7f080045;

        @IdRes
        public static final int browse_sql = 0x7f080046;

        @IdRes
        public static final int bt_operate = 0x7f080047;

        @IdRes
        public static final int btnMan = 0x7f080048;

        @IdRes
        public static final int btnWoman = 0x7f080049;

        @IdRes
        public static final int btn_camera = 0x7f08004a;

        @IdRes
        public static final int btn_cancel = 0x7f08004b;

        @IdRes
        public static final int btn_del = 0x7f08004c;

        @IdRes
        public static final int btn_photo = 0x7f08004d;

        @IdRes
        public static final int buttonLayout = 0x7f08004e;

        @IdRes
        public static final int buttonPanel = 0x7f08004f;

        @IdRes
        public static final int cancelBtn = 0x7f080050;

        @IdRes
        public static final int cancel_action = 0x7f080051;

        @IdRes
        public static final int center = 0x7f080052;

        /**
         * centerCrop (0x7f080053) and center_crop (0x7f080058) are separate ids, as are
         * centerInside (0x7f080054) and center_inside (0x7f08005a). The camel-case forms sort
         * first because capital letters are below '_'. A layout value in one style never matches
         * the constant in the other.
         */
        @IdRes
        public static final int centerCrop = 0x7f080053;

        @IdRes
        public static final int centerInside = 0x7f080054;

        @IdRes
        public static final int centerTitle = 0x7f080055;

        @IdRes
        public static final int centerTitle_ddgz = 0x7f080056;

        @IdRes
        public static final int centerTitle_ohter = 0x7f080057;

        @IdRes
        public static final int center_crop = 0x7f080058;

        @IdRes
        public static final int center_horizontal = 0x7f080059;

        @IdRes
        public static final int center_inside = 0x7f08005a;

        @IdRes
        public static final int center_vertical = 0x7f08005b;

        @IdRes
        public static final int checkbox = 0x7f08005c;

        @IdRes
        public static final int checkbox_all = 0x7f08005d;

        @IdRes
        public static final int chronometer = 0x7f08005e;

        @IdRes
        public static final int circle = 0x7f08005f;

        @IdRes
        public static final int circleIndicator = 0x7f080060;

        @IdRes
        public static final int clear = 0x7f080061;

        @IdRes
        public static final int clip_horizontal = 0x7f080062;

        @IdRes
        public static final int clip_vertical = 0x7f080063;

        @IdRes
        public static final int code = 0x7f080064;

        @IdRes
        public static final int codebtn = 0x7f080065;

        @IdRes
        public static final int collapseActionView = 0x7f080066;

        @IdRes
        public static final int collect_item = 0x7f080067;

        @IdRes
        public static final int collectionbutton = 0x7f080068;

        @IdRes
        public static final int comment_edit = 0x7f080069;

        @IdRes
        public static final int commentbtn = 0x7f08006a;

        @IdRes
        public static final int commentedt = 0x7f08006b;

        @IdRes
        public static final int common_title = 0x7f08006c;

        @IdRes
        public static final int container = 0x7f08006d;

        @IdRes
        public static final int contentPanel = 0x7f08006e;

        @IdRes
        public static final int contentView = 0x7f08006f;

        @IdRes
        public static final int content_img = 0x7f080070;

        @IdRes
        public static final int content_title = 0x7f080071;

        @IdRes
        public static final int coordinator = 0x7f080072;

        @IdRes
        public static final int custom = 0x7f080073;

        @IdRes
        public static final int customPanel = 0x7f080074;

        @IdRes
        public static final int cvl_rect = 0x7f080075;

        /**
         * ddgz (0x7f080076) precedes its ddgz_item_ ids, which run from ddgz_item_Msg at
         * 0x7f080077 to ddgz_item_views at 0x7f08007f. ddgz_item_Msg comes first because uppercase
         * 'M' sorts below all the lowercase suffixes. ddgz_tg (0x7f080080) closes the run.
         */
        @IdRes
        public static final int ddgz = 0x7f080076;

        @IdRes
        public static final int ddgz_item_Msg = 0x7f080077;

        @IdRes
        public static final int ddgz_item_commonlogo = 0x7f080078;

        @IdRes
        public static final int ddgz_item_hit_logo = 0x7f080079;

        @IdRes
        public static final int ddgz_item_img = 0x7f08007a;

        @IdRes
        public static final int ddgz_item_more = 0x7f08007b;

        @IdRes
        public static final int ddgz_item_relativeLayout = 0x7f08007c;

        @IdRes
        public static final int ddgz_item_time = 0x7f08007d;

        @IdRes
        public static final int ddgz_item_title = 0x7f08007e;

        @IdRes
        public static final int ddgz_item_views = 0x7f08007f;

        @IdRes
        public static final int ddgz_tg = 0x7f080080;

        @IdRes
        public static final int decor_content_parent = 0x7f080081;

        @IdRes
        public static final int default_activity_button = 0x7f080082;

        @IdRes
        public static final int design_bottom_sheet = 0x7f080083;

        @IdRes
        public static final int design_menu_item_action_area = 0x7f080084;

        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f080085;

        @IdRes
        public static final int design_menu_item_text = 0x7f080086;

        @IdRes
        public static final int design_navigation_view = 0x7f080087;

        @IdRes
        public static final int disableHome = 0x7f080088;

        @IdRes
        public static final int divider_bottom = 0x7f080089;

        @IdRes
        public static final int divider_top = 0x7f08008a;

        @IdRes
        public static final int divider_top5 = 0x7f08008b;

        @IdRes
        public static final int down = 0x7f08008c;

        @IdRes
        public static final int downloaddialog_close = 0x7f08008d;

        @IdRes
        public static final int downloaddialog_count = 0x7f08008e;

        @IdRes
        public static final int downloaddialog_progress = 0x7f08008f;

        @IdRes
        public static final int drawee_view = 0x7f080090;

        /**
         * The drawer_ ids run from drawer_aboutus (0x7f080091) to drawer_share (0x7f080097). Click
         * handling that switches on view ids can use these as case labels because each is a
         * constant expression, and duplicate values in one switch would not compile.
         */
        @IdRes
        public static final int drawer_aboutus = 0x7f080091;

        @IdRes
        public static final int drawer_clear = 0x7f080092;

        @IdRes
        public static final int drawer_collect = 0x7f080093;

        @IdRes
        public static final int drawer_feedback = 0x7f080094;

        @IdRes
        public static final int drawer_fontsetting = 0x7f080095;

        @IdRes
        public static final int drawer_mark = 0x7f080096;

        @IdRes
        public static final int drawer_share = 0x7f080097;

        @IdRes
        public static final int duration = 0x7f080098;

        @IdRes
        public static final int editLl = 0x7f080099;

        @IdRes
        public static final int edit_content = 0x7f08009a;

        @IdRes
        public static final int edit_query = 0x7f08009b;

        @IdRes
        public static final int emailTv = 0x7f08009c;

        @IdRes
        public static final int end = 0x7f08009d;

        @IdRes
        public static final int end_padder = 0x7f08009e;

        @IdRes
        public static final int enterAlways = 0x7f08009f;

        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f0800a0;

        /**
         * The id errorView (0x7f0800a1) and the attribute errorView (0x7f0300aa) share a name. The
         * attribute tells a view which layout or view to use for errors, and the id finds an
         * existing view, so the two cannot stand in for each other.
         */
        @IdRes
        public static final int errorView = 0x7f0800a1;

        @IdRes
        public static final int exitUntilCollapsed = 0x7f0800a2;

        @IdRes
        public static final int expand_activities_button = 0x7f0800a3;

        @IdRes
        public static final int expanded_menu = 0x7f0800a4;

        /**
         * The id fab_label (0x7f0800a5) and the attribute fab_label (0x7f0300bc) share a name.
         * Looking up the label view needs the id constant. Reading the label text from styled
         * attributes needs the attribute constant.
         */
        @IdRes
        public static final int fab_label = 0x7f0800a5;

        @IdRes
        public static final int feedback_button = 0x7f0800a6;

        @IdRes
        public static final int feedback_content = 0x7f0800a7;

        @IdRes
        public static final int feedback_item = 0x7f0800a8;

        @IdRes
        public static final int fill = 0x7f0800a9;

        @IdRes
        public static final int fill_horizontal = 0x7f0800aa;

        @IdRes
        public static final int fill_vertical = 0x7f0800ab;

        /**
         * fitCenter, fitEnd, fitStart and fitXY (0x7f0800ac to 0x7f0800af) come before fit_center,
         * fit_end, fit_start and fit_xy (0x7f0800b0 to 0x7f0800b3). The two sets are separate
         * values, so code comparing a scale-type id must use the same spelling as the layout.
         */
        @IdRes
        public static final int fitCenter = 0x7f0800ac;

        @IdRes
        public static final int fitEnd = 0x7f0800ad;

        @IdRes
        public static final int fitStart = 0x7f0800ae;

        @IdRes
        public static final int fitXY = 0x7f0800af;

        @IdRes
        public static final int fit_center = 0x7f0800b0;

        @IdRes
        public static final int fit_end = 0x7f0800b1;

        @IdRes
        public static final int fit_start = 0x7f0800b2;

        @IdRes
        public static final int fit_xy = 0x7f0800b3;

        @IdRes
        public static final int fixed = 0x7f0800b4;

        @IdRes
        public static final int fl_content = 0x7f0800b5;

        @IdRes
        public static final int focusCrop = 0x7f0800b6;

        @IdRes
        public static final int fontsetting_rl = 0x7f0800b7;

        @IdRes
        public static final int forever = 0x7f0800b8;

        @IdRes
        public static final int forgetpassword = 0x7f0800b9;

        @IdRes
        public static final int framelayout = 0x7f0800ba;

        @IdRes
        public static final int friends_off = 0x7f0800bb;

        @IdRes
        public static final int friends_on = 0x7f0800bc;

        @IdRes
        public static final int full_image = 0x7f0800bd;

        @IdRes
        public static final int full_image_root = 0x7f0800be;

        @IdRes
        public static final int ghost_view = 0x7f0800bf;

        @IdRes
        public static final int gif1 = 0x7f0800c0;

        @IdRes
        public static final int guideGroup = 0x7f0800c1;

        /**
         * The id head (0x7f0800c2), headLL (0x7f0800c3) and headers (0x7f0800c4) follow name
         * order: the bare name first, then 'L' below 'e'. The drawable head is a separate
         * constant, 0x7f070097.
         */
        @IdRes
        public static final int head = 0x7f0800c2;

        @IdRes
        public static final int headLL = 0x7f0800c3;

        @IdRes
        public static final int headers = 0x7f0800c4;

        @IdRes
        public static final int hierarchy = 0x7f0800c5;

        @IdRes
        public static final int home = 0x7f0800c6;

        @IdRes
        public static final int homeAsUp = 0x7f0800c7;

        @IdRes
        public static final int host = 0x7f0800c8;

        @IdRes
        public static final int icon = 0x7f0800c9;

        @IdRes
        public static final int icon_group = 0x7f0800ca;

        @IdRes
        public static final int icon_iv = 0x7f0800cb;

        @IdRes
        public static final int icon_tab = 0x7f0800cc;

        @IdRes
        public static final int icon_tv = 0x7f0800cd;

        @IdRes
        public static final int id_tv_loading_dialog_text = 0x7f0800ce;

        @IdRes
        public static final int ifRoom = 0x7f0800cf;

        @IdRes
        public static final int image = 0x7f0800d0;

        @IdRes
        public static final int imageView = 0x7f0800d1;

        @IdRes
        public static final int image_pager = 0x7f0800d2;

        @IdRes
        public static final int image_right = 0x7f0800d3;

        @IdRes
        public static final int imagecollectionbutton = 0x7f0800d4;

        @IdRes
        public static final int imagecollecttext = 0x7f0800d5;

        @IdRes
        public static final int imagemsgbutton = 0x7f0800d6;

        @IdRes
        public static final int imagesharebutton = 0x7f0800d7;

        @IdRes
        public static final int imagetextbutton = 0x7f0800d8;

        /**
         * imageView (0x7f0800d1) and imageview (0x7f0800d9) are different ids with the
         * imagecollection and other image ids sorted between them. Using the wrong case finds no
         * view or a different one.
         */
        @IdRes
        public static final int imageview = 0x7f0800d9;

        @IdRes
        public static final int imagezanbutton = 0x7f0800da;

        @IdRes
        public static final int imagezantext = 0x7f0800db;

        @IdRes
        public static final int imgTit = 0x7f0800dc;

        @IdRes
        public static final int imgTotal = 0x7f0800dd;

        @IdRes
        public static final int img_head = 0x7f0800de;

        @IdRes
        public static final int img_tip_logo = 0x7f0800df;

        @IdRes
        public static final int indicatorInside = 0x7f0800e0;

        @IdRes
        public static final int info = 0x7f0800e1;

        @IdRes
        public static final int info_viewpager = 0x7f0800e2;

        @IdRes
        public static final int irc = 0x7f0800e3;

        @IdRes
        public static final int isedit_rl = 0x7f0800e4;

        @IdRes
        public static final int isexpand = 0x7f0800e5;

        @IdRes
        public static final int italic = 0x7f0800e6;

        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0800e7;

        @IdRes
        public static final int ivArrow = 0x7f0800e8;

        @IdRes
        public static final int ivBatMan = 0x7f0800e9;

        @IdRes
        public static final int ivSuccess = 0x7f0800ea;

        @IdRes
        public static final int ivSuperMan = 0x7f0800eb;

        @IdRes
        public static final int iv_left_icon = 0x7f0800ec;

        @IdRes
        public static final int iv_right_icon = 0x7f0800ed;

        @IdRes
        public static final int iv_tab_icon = 0x7f0800ee;

        @IdRes
        public static final int ivback = 0x7f0800ef;

        @IdRes
        public static final int ivsetting = 0x7f0800f0;

        @IdRes
        public static final int largeLabel = 0x7f0800f1;

        @IdRes
        public static final int left = 0x7f0800f2;

        @IdRes
        public static final int line1 = 0x7f0800f3;

        @IdRes
        public static final int line3 = 0x7f0800f4;

        @IdRes
        public static final int list = 0x7f0800f5;

        @IdRes
        public static final int listMode = 0x7f0800f6;

        @IdRes
        public static final int list_item = 0x7f0800f7;

        @IdRes
        public static final int ll_addr_root = 0x7f0800f8;

        @IdRes
        public static final int ll_all = 0x7f0800f9;

        @IdRes
        public static final int ll_clear_root = 0x7f0800fa;

        @IdRes
        public static final int ll_email_root = 0x7f0800fb;

        @IdRes
        public static final int ll_gender_root = 0x7f0800fc;

        @IdRes
        public static final int ll_nick_root = 0x7f0800fd;

        @IdRes
        public static final int ll_popup_root = 0x7f0800fe;

        @IdRes
        public static final int ll_pwd_root = 0x7f0800ff;

        @IdRes
        public static final int ll_root = 0x7f080100;

        @IdRes
        public static final int ll_signature_root = 0x7f080101;

        @IdRes
        public static final int ll_tap = 0x7f080102;

        @IdRes
        public static final int ll_tel_root = 0x7f080103;

        @IdRes
        public static final int ll_text = 0x7f080104;

        @IdRes
        public static final int loadedTip = 0x7f080105;

        /**
         * The id loadingView (0x7f080106) differs from the attribute loadingView (0x7f03011e).
         * Views tagged in a layout with android:id are found with the id, and the attribute form
         * is only read through styled attributes.
         */
        @IdRes
        public static final int loadingView = 0x7f080106;

        @IdRes
        public static final int logout_btn = 0x7f080107;

        @IdRes
        public static final int main_content = 0x7f080108;

        @IdRes
        public static final int main_view = 0x7f080109;

        @IdRes
        public static final int marquee = 0x7f08010a;

        @IdRes
        public static final int masked = 0x7f08010b;

        @IdRes
        public static final int material_background = 0x7f08010c;

        @IdRes
        public static final int matrix = 0x7f08010d;

        @IdRes
        public static final int media_actions = 0x7f08010e;

        @IdRes
        public static final int message = 0x7f08010f;

        @IdRes
        public static final int message_content_root = 0x7f080110;

        @IdRes
        public static final int message_content_view = 0x7f080111;

        @IdRes
        public static final int meta = 0x7f080112;

        @IdRes
        public static final int method = 0x7f080113;

        @IdRes
        public static final int middle = 0x7f080114;

        @IdRes
        public static final int mini = 0x7f080115;

        @IdRes
        public static final int msg_btu_cancel = 0x7f080116;

        @IdRes
        public static final int msg_btu_send = 0x7f080117;

        @IdRes
        public static final int msg_content = 0x7f080118;

        @IdRes
        public static final int msg_icon = 0x7f080119;

        @IdRes
        public static final int multiply = 0x7f08011a;

        @IdRes
        public static final int navigation_header_container = 0x7f08011b;

        @IdRes
        public static final int never = 0x7f08011c;

        @IdRes
        public static final int news_channel_mine_rv = 0x7f08011d;

        @IdRes
        public static final int news_channel_more_rv = 0x7f08011e;

        @IdRes
        public static final int news_channel_tv = 0x7f08011f;

        @IdRes
        public static final int news_summary_photo_iv_group = 0x7f080120;

        @IdRes
        public static final int news_summary_photo_iv_left = 0x7f080121;

        @IdRes
        public static final int news_summary_photo_iv_middle = 0x7f080122;

        @IdRes
        public static final int news_summary_photo_iv_right = 0x7f080123;

        @IdRes
        public static final int news_summary_ptime_tv = 0x7f080124;

        @IdRes
        public static final int news_summary_title_tv = 0x7f080125;

        @IdRes
        public static final int nextbtn = 0x7f080126;

        @IdRes
        public static final int nicknameEt = 0x7f080127;

        @IdRes
        public static final int nicknameTv = 0x7f080128;

        @IdRes
        public static final int none = 0x7f080129;

        @IdRes
        public static final int normal = 0x7f08012a;

        @IdRes
        public static final int notification_background = 0x7f08012b;

        @IdRes
        public static final int notification_logo = 0x7f08012c;

        @IdRes
        public static final int notification_main_column = 0x7f08012d;

        @IdRes
        public static final int notification_main_column_container = 0x7f08012e;

        @IdRes
        public static final int notification_name = 0x7f08012f;

        @IdRes
        public static final int notification_progress = 0x7f080130;

        @IdRes
        public static final int notification_progressbar = 0x7f080131;

        @IdRes
        public static final int numIndicator = 0x7f080132;

        @IdRes
        public static final int numIndicatorInside = 0x7f080133;

        @IdRes
        public static final int page_number = 0x7f080134;

        @IdRes
        public static final int pager = 0x7f080135;

        @IdRes
        public static final int parallax = 0x7f080136;

        @IdRes
        public static final int parentPanel = 0x7f080137;

        @IdRes
        public static final int parent_matrix = 0x7f080138;

        @IdRes
        public static final int path = 0x7f080139;

        @IdRes
        public static final int pickPhotoBtn = 0x7f08013a;

        @IdRes
        public static final int pin = 0x7f08013b;

        @IdRes
        public static final int pop_layout = 0x7f08013c;

        @IdRes
        public static final int progress = 0x7f08013d;

        /**
         * progressBar (0x7f08013e) sits among the lowercase progress ids, while ProgressBar
         * (0x7f080010) is among the uppercase ones at the top of this class. progressbar
         * (0x7f080143) follows progress_text because '_' (95) sorts below 'b' (98).
         */
        @IdRes
        public static final int progressBar = 0x7f08013e;

        @IdRes
        public static final int progress_bar_parent = 0x7f08013f;

        @IdRes
        public static final int progress_circular = 0x7f080140;

        @IdRes
        public static final int progress_horizontal = 0x7f080141;

        @IdRes
        public static final int progress_text = 0x7f080142;

        @IdRes
        public static final int progressbar = 0x7f080143;

        @IdRes
        public static final int protocol = 0x7f080144;

        @IdRes
        public static final int pwdEt = 0x7f080145;

        @IdRes
        public static final int pwdXEt = 0x7f080146;

        /**
         * qq_off (0x7f080147) and qq_on (0x7f080148) are adjacent by name order, like friends_off
         * and friends_on (0x7f0800bb, 0x7f0800bc), sina_off and sina_on, and wechat_off and
         * wechat_on. Toggling between a pair means naming both ids, not adding one to the other.
         */
        @IdRes
        public static final int qq_off = 0x7f080147;

        @IdRes
        public static final int qq_on = 0x7f080148;

        @IdRes
        public static final int radio = 0x7f080149;

        @IdRes
        public static final int radioGroup = 0x7f08014a;

        @IdRes
        public static final int read = 0x7f08014b;

        @IdRes
        public static final int readLinearLayout = 0x7f08014c;

        @IdRes
        public static final int read_new_scrollLayout = 0x7f08014d;

        @IdRes
        public static final int readarticle_content = 0x7f08014e;

        @IdRes
        public static final int readarticle_error = 0x7f08014f;

        @IdRes
        public static final int readimageback = 0x7f080150;

        @IdRes
        public static final int readimagesave = 0x7f080151;

        @IdRes
        public static final int reconmet_item = 0x7f080152;

        @IdRes
        public static final int rectangle = 0x7f080153;

        /**
         * recycler_view (0x7f080154) and recyclerview (0x7f080155) are two ids, '_' sorting below
         * 'v'. A list set up under one name is not found under the other.
         */
        @IdRes
        public static final int recycler_view = 0x7f080154;

        @IdRes
        public static final int recyclerview = 0x7f080155;

        @IdRes
        public static final int registerbutton = 0x7f080156;

        @IdRes
        public static final int request_size = 0x7f080157;

        @IdRes
        public static final int request_time = 0x7f080158;

        @IdRes
        public static final int response = 0x7f080159;

        @IdRes
        public static final int response_size = 0x7f08015a;

        @IdRes
        public static final int response_time = 0x7f08015b;

        @IdRes
        public static final int retry = 0x7f08015c;

        @IdRes
        public static final int right = 0x7f08015d;

        @IdRes
        public static final int right_icon = 0x7f08015e;

        @IdRes
        public static final int right_side = 0x7f08015f;

        @IdRes
        public static final int rl_bottom = 0x7f080160;

        @IdRes
        public static final int rl_root = 0x7f080161;

        @IdRes
        public static final int rl_rootview = 0x7f080162;

        @IdRes
        public static final int rlback = 0x7f080163;

        @IdRes
        public static final int rlsetting = 0x7f080164;

        @IdRes
        public static final int root = 0x7f080165;

        @IdRes
        public static final int rtv_msg_tip = 0x7f080166;

        @IdRes
        public static final int save_image_matrix = 0x7f080167;

        @IdRes
        public static final int save_non_transition_alpha = 0x7f080168;

        @IdRes
        public static final int save_scale_type = 0x7f080169;

        @IdRes
        public static final int screen = 0x7f08016a;

        @IdRes
        public static final int scroll = 0x7f08016b;

        @IdRes
        public static final int scrollIndicatorDown = 0x7f08016c;

        @IdRes
        public static final int scrollIndicatorUp = 0x7f08016d;

        @IdRes
        public static final int scrollView = 0x7f08016e;

        @IdRes
        public static final int scrollable = 0x7f08016f;

        @IdRes
        public static final int search = 0x7f080170;

        @IdRes
        public static final int search_badge = 0x7f080171;

        @IdRes
        public static final int search_bar = 0x7f080172;

        @IdRes
        public static final int search_button = 0x7f080173;

        @IdRes
        public static final int search_click = 0x7f080174;

        @IdRes
        public static final int search_close_btn = 0x7f080175;

        @IdRes
        public static final int search_edit = 0x7f080176;

        @IdRes
        public static final int search_edit_frame = 0x7f080177;

        @IdRes
        public static final int search_go_btn = 0x7f080178;

        @IdRes
        public static final int search_mag_icon = 0x7f080179;

        @IdRes
        public static final int search_plate = 0x7f08017a;

        @IdRes
        public static final int search_src_text = 0x7f08017b;

        @IdRes
        public static final int search_voice_btn = 0x7f08017c;

        @IdRes
        public static final int searchclick = 0x7f08017d;

        @IdRes
        public static final int select_dialog_listview = 0x7f08017e;

        /**
         * The serve_ ids run from serve_dy (0x7f08017f) to serve_yujing (0x7f080183) by name. They
         * are used by these exact names, so renaming one here without the matching layout change
         * makes findViewById return null.
         */
        @IdRes
        public static final int serve_dy = 0x7f08017f;

        @IdRes
        public static final int serve_kd = 0x7f080180;

        @IdRes
        public static final int serve_tianqi = 0x7f080181;

        @IdRes
        public static final int serve_weiz = 0x7f080182;

        @IdRes
        public static final int serve_yujing = 0x7f080183;

        @IdRes
        public static final int share_curl = 0x7f080184;

        @IdRes
        public static final int share_text = 0x7f080185;

        @IdRes
        public static final int sharebutton = 0x7f080186;

        @IdRes
        public static final int shortcut = 0x7f080187;

        @IdRes
        public static final int showCustom = 0x7f080188;

        @IdRes
        public static final int showHome = 0x7f080189;

        @IdRes
        public static final int showTitle = 0x7f08018a;

        @IdRes
        public static final int signatureTv = 0x7f08018b;

        @IdRes
        public static final int sina_off = 0x7f08018c;

        @IdRes
        public static final int sina_on = 0x7f08018d;

        @IdRes
        public static final int size = 0x7f08018e;

        @IdRes
        public static final int smallLabel = 0x7f08018f;

        @IdRes
        public static final int snackbar_action = 0x7f080190;

        @IdRes
        public static final int snackbar_text = 0x7f080191;

        @IdRes
        public static final int snap = 0x7f080192;

        @IdRes
        public static final int spacer = 0x7f080193;

        @IdRes
        public static final int specialCommonLogo = 0x7f080194;

        @IdRes
        public static final int split_action_bar = 0x7f080195;

        @IdRes
        public static final int src_atop = 0x7f080196;

        @IdRes
        public static final int src_in = 0x7f080197;

        @IdRes
        public static final int src_over = 0x7f080198;

        @IdRes
        public static final int ssl = 0x7f080199;

        @IdRes
        public static final int start = 0x7f08019a;

        @IdRes
        public static final int start_text = 0x7f08019b;

        @IdRes
        public static final int status = 0x7f08019c;

        @IdRes
        public static final int status_bar_latest_event_content = 0x7f08019d;

        @IdRes
        public static final int submenuarrow = 0x7f08019e;

        @IdRes
        public static final int submit_area = 0x7f08019f;

        @IdRes
        public static final int sureBtn = 0x7f0801a0;

        /**
         * The id tabMode (0x7f0801a1) differs from the attribute tabMode (0x7f0301c9). The id form
         * is a value the attribute can take in a layout, and the attribute form is what the tab
         * view reads, so code comparing a mode must use the id constant.
         */
        @IdRes
        public static final int tabMode = 0x7f0801a1;

        @IdRes
        public static final int tab_layout = 0x7f0801a2;

        @IdRes
        public static final int tabs = 0x7f0801a3;

        @IdRes
        public static final int tag_transition_group = 0x7f0801a4;

        @IdRes
        public static final int takePhotoBtn = 0x7f0801a5;

        @IdRes
        public static final int telTv = 0x7f0801a6;

        @IdRes
        public static final int text = 0x7f0801a7;

        @IdRes
        public static final int text2 = 0x7f0801a8;

        @IdRes
        public static final int textSpacerNoButtons = 0x7f0801a9;

        @IdRes
        public static final int textSpacerNoTitle = 0x7f0801aa;

        @IdRes
        public static final int text_head = 0x7f0801ab;

        @IdRes
        public static final int text_input_password_toggle = 0x7f0801ac;

        @IdRes
        public static final int textbutton = 0x7f0801ad;

        @IdRes
        public static final int textinput_counter = 0x7f0801ae;

        @IdRes
        public static final int textinput_error = 0x7f0801af;

        @IdRes
        public static final int texttitle = 0x7f0801b0;

        @IdRes
        public static final int theEndView = 0x7f0801b1;

        @IdRes
        public static final int time = 0x7f0801b2;

        /**
         * The id title (0x7f0801b3) differs from the attribute title (0x7f0301e8).
         * findViewById(R2.id.title) finds a view, while R2.attr.title only has meaning in styled
         * attribute reads.
         */
        @IdRes
        public static final int title = 0x7f0801b3;

        @IdRes
        public static final int titleDividerNoCustom = 0x7f0801b4;

        @IdRes
        public static final int titleView = 0x7f0801b5;

        @IdRes
        public static final int title_template = 0x7f0801b6;

        @IdRes
        public static final int toast_custom_iv = 0x7f0801b7;

        @IdRes
        public static final int toast_custom_tv = 0x7f0801b8;

        @IdRes
        public static final int toolbar = 0x7f0801b9;

        @IdRes
        public static final int toolbar_title = 0x7f0801ba;

        @IdRes
        public static final int top = 0x7f0801bb;

        @IdRes
        public static final int topPanel = 0x7f0801bc;

        @IdRes
        public static final int total_size = 0x7f0801bd;

        @IdRes
        public static final int touch_outside = 0x7f0801be;

        @IdRes
        public static final int transition_current_scene = 0x7f0801bf;

        @IdRes
        public static final int transition_layout_save = 0x7f0801c0;

        @IdRes
        public static final int transition_position = 0x7f0801c1;

        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0801c2;

        @IdRes
        public static final int transition_transform = 0x7f0801c3;

        @IdRes
        public static final int tv1 = 0x7f0801c4;

        @IdRes
        public static final int tvError = 0x7f0801c5;

        @IdRes
        public static final int tvRefresh = 0x7f0801c6;

        @IdRes
        public static final int tvTheEnd = 0x7f0801c7;

        @IdRes
        public static final int tv_back = 0x7f0801c8;

        @IdRes
        public static final int tv_cancel = 0x7f0801c9;

        @IdRes
        public static final int tv_clear_r_text = 0x7f0801ca;

        @IdRes
        public static final int tv_ok = 0x7f0801cb;

        @IdRes
        public static final int tv_right = 0x7f0801cc;

        @IdRes
        public static final int tv_right_text = 0x7f0801cd;

        @IdRes
        public static final int tv_tab_title = 0x7f0801ce;

        @IdRes
        public static final int tv_text_content = 0x7f0801cf;

        @IdRes
        public static final int tv_tips = 0x7f0801d0;

        @IdRes
        public static final int tv_title = 0x7f0801d1;

        @IdRes
        public static final int txt_indicator = 0x7f0801d2;

        @IdRes
        public static final int txt_username = 0x7f0801d3;

        @IdRes
        public static final int txt_username_xx = 0x7f0801d4;

        @IdRes
        public static final int umeng_back = 0x7f0801d5;

        @IdRes
        public static final int umeng_del = 0x7f0801d6;

        @IdRes
        public static final int umeng_image_edge = 0x7f0801d7;

        @IdRes
        public static final int umeng_share_btn = 0x7f0801d8;

        @IdRes
        public static final int umeng_share_icon = 0x7f0801d9;

        @IdRes
        public static final int umeng_socialize_follow = 0x7f0801da;

        @IdRes
        public static final int umeng_socialize_follow_check = 0x7f0801db;

        @IdRes
        public static final int umeng_socialize_share_bottom_area = 0x7f0801dc;

        @IdRes
        public static final int umeng_socialize_share_edittext = 0x7f0801dd;

        @IdRes
        public static final int umeng_socialize_share_titlebar = 0x7f0801de;

        @IdRes
        public static final int umeng_socialize_share_word_num = 0x7f0801df;

        @IdRes
        public static final int umeng_socialize_titlebar = 0x7f0801e0;

        @IdRes
        public static final int umeng_title = 0x7f0801e1;

        @IdRes
        public static final int umeng_web_title = 0x7f0801e2;

        @IdRes
        public static final int uniform = 0x7f0801e3;

        @IdRes
        public static final int up = 0x7f0801e4;

        @IdRes
        public static final int upappbut = 0x7f0801e5;

        @IdRes
        public static final int upappcontent = 0x7f0801e6;

        @IdRes
        public static final int upappversion = 0x7f0801e7;

        @IdRes
        public static final int update_item = 0x7f0801e8;

        @IdRes
        public static final int updatedialog_no = 0x7f0801e9;

        @IdRes
        public static final int updatedialog_text_changelog = 0x7f0801ea;

        @IdRes
        public static final int updatedialog_yes = 0x7f0801eb;

        @IdRes
        public static final int url = 0x7f0801ec;

        @IdRes
        public static final int useLogo = 0x7f0801ed;

        @IdRes
        public static final int userBtn = 0x7f0801ee;

        @IdRes
        public static final int userEt = 0x7f0801ef;

        @IdRes
        public static final int userEtBig = 0x7f0801f0;

        @IdRes
        public static final int user_login_button = 0x7f0801f1;

        @IdRes
        public static final int user_login_userpass = 0x7f0801f2;

        @IdRes
        public static final int user_login_userphone = 0x7f0801f3;

        @IdRes
        public static final int userlogin_getsms = 0x7f0801f4;

        @IdRes
        public static final int userlogin_outsite_login = 0x7f0801f5;

        @IdRes
        public static final int userlogin_outsite_qq = 0x7f0801f6;

        @IdRes
        public static final int userlogin_outsite_weibo = 0x7f0801f7;

        @IdRes
        public static final int userlogin_outsite_weixin = 0x7f0801f8;

        @IdRes
        public static final int userlogin_userinfo = 0x7f0801f9;

        @IdRes
        public static final int userphoneet = 0x7f0801fa;

        @IdRes
        public static final int userpwdEt = 0x7f0801fb;

        @IdRes
        public static final int userpwdXEt = 0x7f0801fc;

        @IdRes
        public static final int view_offset_helper = 0x7f0801fd;

        @IdRes
        public static final int viewpager = 0x7f0801fe;

        @IdRes
        public static final int visible = 0x7f0801ff;

        /**
         * The warning_ ids run from warning_con (0x7f080200) to warning_title (0x7f080203),
         * followed by warninglist (0x7f080204) because '_' sorts below 'l'. They are matched only
         * by number inside an inflated item layout.
         */
        @IdRes
        public static final int warning_con = 0x7f080200;

        @IdRes
        public static final int warning_description = 0x7f080201;

        @IdRes
        public static final int warning_time = 0x7f080202;

        @IdRes
        public static final int warning_title = 0x7f080203;

        @IdRes
        public static final int warninglist = 0x7f080204;

        /**
         * webView (0x7f080205) sorts before webutton (0x7f080206) because 'V' (86) is below 'u'
         * (117). The webview_ ids that follow (0x7f080207 to 0x7f08020a) are separate, so webView
         * and webview_back never refer to the same view.
         */
        @IdRes
        public static final int webView = 0x7f080205;

        @IdRes
        public static final int webutton = 0x7f080206;

        @IdRes
        public static final int webview_back = 0x7f080207;

        @IdRes
        public static final int webview_ddgz = 0x7f080208;

        @IdRes
        public static final int webview_goback = 0x7f080209;

        @IdRes
        public static final int webview_header = 0x7f08020a;

        @IdRes
        public static final int wechat_off = 0x7f08020b;

        @IdRes
        public static final int wechat_on = 0x7f08020c;

        @IdRes
        public static final int wecodeEt = 0x7f08020d;

        @IdRes
        public static final int wecode_re = 0x7f08020e;

        @IdRes
        public static final int welcome_image = 0x7f08020f;

        @IdRes
        public static final int withText = 0x7f080210;

        /**
         * wrap_content (0x7f080211) is the highest id in this class. It is an id constant, not the
         * layout parameter value of the same name, and it cannot be used as a width or height.
         */
        @IdRes
        public static final int wrap_content = 0x7f080211;
    }

    /**
     * Integer resource ids from 0x7f090000 to 0x7f090009. They are resolved with
     * Resources.getInteger. Durations such as hide_password_duration (0x7f090007) and
     * show_password_duration (0x7f090008) therefore come from resource files, and the constant
     * itself is not a millisecond count.
     */
    public static final class integer {

        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f090000;

        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f090001;

        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f090002;

        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f090003;

        /**
         * cancel_button_image_alpha (0x7f090004) is an integer resource id. The alpha it stands
         * for is obtained through getInteger, and passing the id straight to an alpha setter would
         * apply a meaningless value.
         */
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f090004;

        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f090005;

        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f090006;

        @IntegerRes
        public static final int hide_password_duration = 0x7f090007;

        @IntegerRes
        public static final int show_password_duration = 0x7f090008;

        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f090009;
    }

    /**
     * String resource ids from 0x7f0d0000 to 0x7f0d009d. They are resolved with getString or
     * getText, or passed to setText, which has an overload taking a string id. Passing one to
     * String.valueOf or concatenating it yields the number, not the text.
     */
    public static final class string {

        @StringRes
        public static final int abc_action_bar_home_description = 0x7f0d0000;

        @StringRes
        public static final int abc_action_bar_up_description = 0x7f0d0001;

        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f0d0002;

        @StringRes
        public static final int abc_action_mode_done = 0x7f0d0003;

        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;

        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f0d0005;

        @StringRes
        public static final int abc_capital_off = 0x7f0d0006;

        @StringRes
        public static final int abc_capital_on = 0x7f0d0007;

        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f0d0008;

        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f0d0009;

        @StringRes
        public static final int abc_font_family_button_material = 0x7f0d000a;

        @StringRes
        public static final int abc_font_family_caption_material = 0x7f0d000b;

        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f0d000c;

        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f0d000d;

        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f0d000e;

        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f0d000f;

        @StringRes
        public static final int abc_font_family_headline_material = 0x7f0d0010;

        @StringRes
        public static final int abc_font_family_menu_material = 0x7f0d0011;

        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f0d0012;

        @StringRes
        public static final int abc_font_family_title_material = 0x7f0d0013;

        @StringRes
        public static final int abc_search_hint = 0x7f0d0014;

        @StringRes
        public static final int abc_searchview_description_clear = 0x7f0d0015;

        @StringRes
        public static final int abc_searchview_description_query = 0x7f0d0016;

        @StringRes
        public static final int abc_searchview_description_search = 0x7f0d0017;

        @StringRes
        public static final int abc_searchview_description_submit = 0x7f0d0018;

        @StringRes
        public static final int abc_searchview_description_voice = 0x7f0d0019;

        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f0d001a;

        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f0d001b;

        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f0d001c;

        @StringRes
        public static final int aboutus = 0x7f0d001d;

        @StringRes
        public static final int addressweb = 0x7f0d001e;

        /**
         * app_name (0x7f0d001f) is an id, and the displayed name comes from whichever locale
         * resource the lookup selects at run time. Comparing it to text means resolving it first.
         */
        @StringRes
        public static final int app_name = 0x7f0d001f;

        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f0d0020;

        @StringRes
        public static final int bottom_sheet_behavior = 0x7f0d0021;

        @StringRes
        public static final int channel_explain = 0x7f0d0022;

        @StringRes
        public static final int channel_manage = 0x7f0d0023;

        /**
         * character_counter_pattern (0x7f0d0024) is a pattern string, so it is meant for getString
         * with format arguments. Calling getString without arguments returns the raw pattern with
         * its placeholders unfilled.
         */
        @StringRes
        public static final int character_counter_pattern = 0x7f0d0024;

        @StringRes
        public static final int chuck_body_content_truncated = 0x7f0d0025;

        @StringRes
        public static final int chuck_body_omitted = 0x7f0d0026;

        @StringRes
        public static final int chuck_body_unexpected_eof = 0x7f0d0027;

        @StringRes
        public static final int chuck_browse_sql_database = 0x7f0d0028;

        @StringRes
        public static final int chuck_clear = 0x7f0d0029;

        @StringRes
        public static final int chuck_duration = 0x7f0d002a;

        @StringRes
        public static final int chuck_method = 0x7f0d002b;

        @StringRes
        public static final int chuck_name = 0x7f0d002c;

        @StringRes
        public static final int chuck_no = 0x7f0d002d;

        @StringRes
        public static final int chuck_notification_title = 0x7f0d002e;

        @StringRes
        public static final int chuck_overview = 0x7f0d002f;

        @StringRes
        public static final int chuck_protocol = 0x7f0d0030;

        @StringRes
        public static final int chuck_request = 0x7f0d0031;

        @StringRes
        public static final int chuck_request_size = 0x7f0d0032;

        @StringRes
        public static final int chuck_request_time = 0x7f0d0033;

        @StringRes
        public static final int chuck_response = 0x7f0d0034;

        @StringRes
        public static final int chuck_response_size = 0x7f0d0035;

        @StringRes
        public static final int chuck_response_time = 0x7f0d0036;

        @StringRes
        public static final int chuck_search = 0x7f0d0037;

        @StringRes
        public static final int chuck_share = 0x7f0d0038;

        @StringRes
        public static final int chuck_share_as_curl = 0x7f0d0039;

        @StringRes
        public static final int chuck_share_as_text = 0x7f0d003a;

        @StringRes
        public static final int chuck_ssl = 0x7f0d003b;

        @StringRes
        public static final int chuck_status = 0x7f0d003c;

        @StringRes
        public static final int chuck_total_size = 0x7f0d003d;

        @StringRes
        public static final int chuck_url = 0x7f0d003e;

        @StringRes
        public static final int chuck_yes = 0x7f0d003f;

        @StringRes
        public static final int contactus = 0x7f0d0040;

        @StringRes
        public static final int dearuser = 0x7f0d0041;

        @StringRes
        public static final int empty = 0x7f0d0042;

        @StringRes
        public static final int getversion = 0x7f0d0043;

        @StringRes
        public static final int icon_me = 0x7f0d0044;

        @StringRes
        public static final int icon_news = 0x7f0d0045;

        @StringRes
        public static final int icon_service = 0x7f0d0046;

        @StringRes
        public static final int icon_vision = 0x7f0d0047;

        @StringRes
        public static final int loading = 0x7f0d0048;

        @StringRes
        public static final int me_aboutus = 0x7f0d0049;

        @StringRes
        public static final int me_collect = 0x7f0d004a;

        @StringRes
        public static final int me_feedback = 0x7f0d004b;

        @StringRes
        public static final int me_reconment = 0x7f0d004c;

        @StringRes
        public static final int me_update = 0x7f0d004d;

        @StringRes
        public static final int more_channel = 0x7f0d004e;

        @StringRes
        public static final int my_channel = 0x7f0d004f;

        /**
         * net_error (0x7f0d0050), net_is_error (0x7f0d0051), no_net (0x7f0d0052) and
         * no_network_connection_toast (0x7f0d0053) are four separate strings. Changing the wording
         * of one leaves the others unchanged, so each message shown must use the constant whose
         * text fits the case.
         */
        @StringRes
        public static final int net_error = 0x7f0d0050;

        @StringRes
        public static final int net_is_error = 0x7f0d0051;

        @StringRes
        public static final int no_net = 0x7f0d0052;

        @StringRes
        public static final int no_network_connection_toast = 0x7f0d0053;

        @StringRes
        public static final int password_toggle_content_description = 0x7f0d0054;

        @StringRes
        public static final int path_password_eye = 0x7f0d0055;

        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f0d0056;

        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f0d0057;

        @StringRes
        public static final int path_password_strike_through = 0x7f0d0058;

        /**
         * The permission_ strings run from permission_cancel (0x7f0d0059) to
         * permission_title_permission_rationale (0x7f0d0061). A dialog built from them has to pair
         * each title constant with its message constant by name, since message and title entries
         * are interleaved only by alphabetical order.
         */
        @StringRes
        public static final int permission_cancel = 0x7f0d0059;

        @StringRes
        public static final int permission_denied_forever_message = 0x7f0d005a;

        @StringRes
        public static final int permission_message_permission_failed = 0x7f0d005b;

        @StringRes
        public static final int permission_message_permission_rationale = 0x7f0d005c;

        @StringRes
        public static final int permission_rationale_message = 0x7f0d005d;

        @StringRes
        public static final int permission_resume = 0x7f0d005e;

        @StringRes
        public static final int permission_setting = 0x7f0d005f;

        @StringRes
        public static final int permission_title_permission_failed = 0x7f0d0060;

        @StringRes
        public static final int permission_title_permission_rationale = 0x7f0d0061;

        @StringRes
        public static final int reload = 0x7f0d0062;

        @StringRes
        public static final int retry_large_image = 0x7f0d0063;

        @StringRes
        public static final int search_menu_title = 0x7f0d0064;

        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f0d0065;

        @StringRes
        public static final int tel = 0x7f0d0066;

        @StringRes
        public static final int tip_refresh_current = 0x7f0d0067;

        /**
         * ulrstr (0x7f0d0068) and addressweb (0x7f0d001e) are string ids. The text they resolve to
         * lives in resource files, and any code treating it as an address must resolve it with
         * getString first.
         */
        @StringRes
        public static final int ulrstr = 0x7f0d0068;

        @StringRes
        public static final int umeng_example_home_btn_plus = 0x7f0d0069;

        @StringRes
        public static final int umeng_socialize_cancel_btn_str = 0x7f0d006a;

        @StringRes
        public static final int umeng_socialize_content_hint = 0x7f0d006b;

        @StringRes
        public static final int umeng_socialize_female = 0x7f0d006c;

        @StringRes
        public static final int umeng_socialize_mail = 0x7f0d006d;

        @StringRes
        public static final int umeng_socialize_male = 0x7f0d006e;

        @StringRes
        public static final int umeng_socialize_send_btn_str = 0x7f0d006f;

        @StringRes
        public static final int umeng_socialize_share = 0x7f0d0070;

        @StringRes
        public static final int umeng_socialize_sharetodouban = 0x7f0d0071;

        @StringRes
        public static final int umeng_socialize_sharetolinkin = 0x7f0d0072;

        @StringRes
        public static final int umeng_socialize_sharetorenren = 0x7f0d0073;

        @StringRes
        public static final int umeng_socialize_sharetosina = 0x7f0d0074;

        @StringRes
        public static final int umeng_socialize_sharetotencent = 0x7f0d0075;

        @StringRes
        public static final int umeng_socialize_sharetotwitter = 0x7f0d0076;

        @StringRes
        public static final int umeng_socialize_sina = 0x7f0d0077;

        @StringRes
        public static final int umeng_socialize_sms = 0x7f0d0078;

        @StringRes
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0d0079;

        @StringRes
        public static final int umeng_socialize_text_alipay_key = 0x7f0d007a;

        @StringRes
        public static final int umeng_socialize_text_dingding_key = 0x7f0d007b;

        @StringRes
        public static final int umeng_socialize_text_douban_key = 0x7f0d007c;

        @StringRes
        public static final int umeng_socialize_text_dropbox_key = 0x7f0d007d;

        @StringRes
        public static final int umeng_socialize_text_evernote_key = 0x7f0d007e;

        @StringRes
        public static final int umeng_socialize_text_facebook_key = 0x7f0d007f;

        @StringRes
        public static final int umeng_socialize_text_facebookmessager_key = 0x7f0d0080;

        @StringRes
        public static final int umeng_socialize_text_flickr_key = 0x7f0d0081;

        @StringRes
        public static final int umeng_socialize_text_foursquare_key = 0x7f0d0082;

        @StringRes
        public static final int umeng_socialize_text_googleplus_key = 0x7f0d0083;

        @StringRes
        public static final int umeng_socialize_text_instagram_key = 0x7f0d0084;

        @StringRes
        public static final int umeng_socialize_text_kakao_key = 0x7f0d0085;

        @StringRes
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0d0086;

        @StringRes
        public static final int umeng_socialize_text_line_key = 0x7f0d0087;

        @StringRes
        public static final int umeng_socialize_text_linkedin_key = 0x7f0d0088;

        @StringRes
        public static final int umeng_socialize_text_more_key = 0x7f0d0089;

        @StringRes
        public static final int umeng_socialize_text_pinterest_key = 0x7f0d008a;

        @StringRes
        public static final int umeng_socialize_text_pocket_key = 0x7f0d008b;

        @StringRes
        public static final int umeng_socialize_text_qq_key = 0x7f0d008c;

        @StringRes
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0d008d;

        @StringRes
        public static final int umeng_socialize_text_renren_key = 0x7f0d008e;

        @StringRes
        public static final int umeng_socialize_text_sina_key = 0x7f0d008f;

        @StringRes
        public static final int umeng_socialize_text_tencent_key = 0x7f0d0090;

        @StringRes
        public static final int umeng_socialize_text_tumblr_key = 0x7f0d0091;

        @StringRes
        public static final int umeng_socialize_text_twitter_key = 0x7f0d0092;

        @StringRes
        public static final int umeng_socialize_text_vkontakte_key = 0x7f0d0093;

        @StringRes
        public static final int umeng_socialize_text_waitting_share = 0x7f0d0094;

        @StringRes
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0d0095;

        @StringRes
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f0d0096;

        @StringRes
        public static final int umeng_socialize_text_weixin_key = 0x7f0d0097;

        @StringRes
        public static final int umeng_socialize_text_wenxin_fav = 0x7f0d0098;

        @StringRes
        public static final int umeng_socialize_text_whatsapp_key = 0x7f0d0099;

        @StringRes
        public static final int umeng_socialize_text_ydnote_key = 0x7f0d009a;

        @StringRes
        public static final int umeng_socialize_text_yixin_key = 0x7f0d009b;

        @StringRes
        public static final int umeng_socialize_text_yixincircle_key = 0x7f0d009c;

        /**
         * versioninfo (0x7f0d009d) is the last string id here. Its text, like every entry in this
         * class, may vary by locale, so code should not parse it as a fixed version number.
         */
        @StringRes
        public static final int versioninfo = 0x7f0d009d;
    }

}
