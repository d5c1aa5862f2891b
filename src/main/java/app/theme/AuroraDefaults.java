package app.theme;

import font.FontFamily;
import font.FontSetting;
import font.FontSettings;
import font.FontVariant;
import font.FontWeight;

import icons.ImportIcons;

import collections.ArrayUtils;

import material.AppThemeValues;

import text.TextStyle;

import app.dispatch.ResourceDimens;

public abstract class AuroraDefaults {
    public static final FontFamily typography;
    public static final AppThemeValues shapes;

    static {
        // Each variant pairs a FontWeight with the weight setting of the matching number, for
        // example Light with 300 and Black with 900. Keep the two in step when editing.
        FontVariant[] variants = {
            new FontVariant(FontWeight.Light, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(300)})),
            new FontVariant(FontWeight.Normal, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(400)})),
            new FontVariant(FontWeight.Medium, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(500)})),
            new FontVariant(FontWeight.SemiBold, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(600)})),
            new FontVariant(FontWeight.Bold, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(700)})),
            new FontVariant(FontWeight.ExtraBold, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(800)})),
            new FontVariant(FontWeight.Black, new FontSettings(new FontSetting[]{ImportIcons.weightSetting(900)}))
        };
        // This one family instance is shared by the typography field and every style below.
        FontFamily fontFamily = new FontFamily(ArrayUtils.asList(variants));
        typography = fontFamily;
        // Ten styles are passed positionally, from 32sp down to 10sp. Line heights run about 8sp
        // above the size (32 on 40, 24 on 32), down to 10 on 12. The three largest styles tighten
        // letter spacing, from -0.6sp to -0.2sp, and the smallest widens it to 0.8sp. The trailing
        // int is 16645977 exactly where a letter spacing is passed and 16646105 where 0L is.
        shapes = new AppThemeValues(new TextStyle(0L, ResourceDimens.sp(32), FontWeight.Black, null, fontFamily, B.e_2.y(-0.6d), 0, ResourceDimens.sp(40), 16645977), new TextStyle(0L, ResourceDimens.sp(24), FontWeight.Bold, null, fontFamily, B.e_2.y(-0.4d), 0, ResourceDimens.sp(32), 16645977), new TextStyle(0L, ResourceDimens.sp(20), FontWeight.Bold, null, fontFamily, B.e_2.y(-0.2d), 0, ResourceDimens.sp(28), 16645977), new TextStyle(0L, ResourceDimens.sp(18), FontWeight.SemiBold, null, fontFamily, 0L, 0, ResourceDimens.sp(24), 16646105), new TextStyle(0L, ResourceDimens.sp(18), FontWeight.SemiBold, null, fontFamily, 0L, 0, ResourceDimens.sp(24), 16646105), new TextStyle(0L, ResourceDimens.sp(16), FontWeight.SemiBold, null, fontFamily, 0L, 0, ResourceDimens.sp(24), 16646105), new TextStyle(0L, ResourceDimens.sp(14), FontWeight.Normal, null, fontFamily, 0L, 0, ResourceDimens.sp(20), 16646105), new TextStyle(0L, ResourceDimens.sp(14), FontWeight.Medium, null, fontFamily, 0L, 0, ResourceDimens.sp(20), 16646105), new TextStyle(0L, ResourceDimens.sp(12), FontWeight.Normal, null, fontFamily, 0L, 0, ResourceDimens.sp(18), 16646105), new TextStyle(0L, ResourceDimens.sp(10), FontWeight.ExtraBold, null, fontFamily, B.e_2.y(0.8d), 0, ResourceDimens.sp(12), 16645977), 12550);
    }

    /** The Compose font family of typography, the one every style above is set in. */
    public static final androidx.compose.ui.text.font.FontFamily fontFamily = typography.family;
}
