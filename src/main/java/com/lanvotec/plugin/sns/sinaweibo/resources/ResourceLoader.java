/*
 * Resolves Android resource IDs by name at runtime and caches them in static int fields grouped by
 * resource type. A caller passes a Context to loadResourceIds, which asks that context's Resources
 * for each name within the context's own package and writes the result into the matching field of
 * one of the nested holder classes. The fields hold plain int IDs of the kind Android APIs that
 * take a resource ID accept. Every field reads 0 until loadResourceIds has run, and a name the
 * package does not define also yields 0, so the method must run before any holder is read.
 */
package com.lanvotec.plugin.sns.sinaweibo.resources;

import android.content.Context;
import android.content.res.Resources;

/**
 * Lookup entry point plus one nested holder class per Android resource type. Nothing here is
 * instantiated; all state lives in static fields of the nested classes.
 */
public class ResourceLoader {
    /**
     * Fills every holder field in a single pass, one getIdentifier call per field, with no early
     * exit: a missing resource leaves 0 in its field and the pass continues. Calling it again with
     * a context of the same package writes the same values back, so repeat calls are harmless; a
     * context reporting a different package rebinds every field to that package's IDs. A null
     * context fails on the first line with a NullPointerException before any field is touched.
     */
    public static void loadResourceIds(Context context) {
        // Both lookups come from the same context so that names are resolved inside the package
        // whose resources this Resources object can actually return.
        Resources resources=context.getResources();
        String packageName=context.getPackageName();
        // The type argument must be the resource type name, not the XML tag: string-array and
        // integer-array resources are both found under "array". This name has no prefix, unlike
        // the other lookups, and the lookup string must equal the declared resource name exactly;
        // field names are free to differ.
        ArrayIds.errorDeviceIds=resources.getIdentifier("errorDeviceIds", "array", packageName);
        ArrayIds.shareableTargets=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_shareable_targets", "array", packageName);
        // Color, dimen and integer lookups return only an ID. The value itself still has to be
        // read through Resources with that ID, and a 0 ID makes such a read throw
        // Resources.NotFoundException.
        ColorIds.dialogButtonColor=resources.getIdentifier("ktplay_plugin_dialog_button_color", "color", packageName);
        ColorIds.snsDialogLoadingTextColor=resources.getIdentifier("ktplay_plugin_sns_dialog_loading_text_color", "color", packageName);
        ColorIds.snsMessageColor=resources.getIdentifier("ktplay_plugin_sns_message_color", "color", packageName);
        // Dimension IDs; converting them to pixels is left to Resources at the point of use, so
        // the cached value stays valid across density changes.
        DimenIds.activityHorizontalMargin=resources.getIdentifier("activity_horizontal_margin", "dimen", packageName);
        DimenIds.activityVerticalMargin=resources.getIdentifier("activity_vertical_margin", "dimen", packageName);
        DimenIds.dialogListviewHeight=resources.getIdentifier("lanvotec_dialog_listview_height", "dimen", packageName);
        DimenIds.dialogListviewItemHeight=resources.getIdentifier("lanvotec_dialog_listview_item_height", "dimen", packageName);
        DimenIds.foundationPullViewFontSize=resources.getIdentifier("lanvotec_foundation_pull_view_font_size", "dimen", packageName);
        DimenIds.foundationSmall=resources.getIdentifier("lanvotec_foundation_small", "dimen", packageName);
        DimenIds.foundationSpacing=resources.getIdentifier("lanvotec_foundation_spacing", "dimen", packageName);
        DimenIds.foundationSpacingBig=resources.getIdentifier("lanvotec_foundation_spacing_big", "dimen", packageName);
        DimenIds.foundationSpacingSuperbig=resources.getIdentifier("lanvotec_foundation_spacing_superbig", "dimen", packageName);
        // Drawable IDs; the same name may exist under several types, and each type yields its own
        // distinct ID.
        DrawableIds.pullRefreshviewArrow=resources.getIdentifier("lanvotec_pull_refreshview_arrow", "drawable", packageName);
        DrawableIds.snsIconSharesdkSinaM=resources.getIdentifier("lanvotec_sns_icon_sharesdk_sina_m", "drawable", packageName);
        // Same resource name as the "id" lookup stored in ViewIds.snsButtonClose below. The two
        // results differ because the type argument differs, which is why they live in separate
        // holder classes.
        DrawableIds.snsButtonClose=resources.getIdentifier("ktplay_plugin_sns_button_close", "drawable", packageName);
        DrawableIds.snsButtonCloseNormal=resources.getIdentifier("ktplay_plugin_sns_button_close_normal", "drawable", packageName);
        DrawableIds.snsButtonClosePressed=resources.getIdentifier("ktplay_plugin_sns_button_close_pressed", "drawable", packageName);
        // Also looked up as a layout into LayoutIds.snsLoading; mixing the two up would hand a
        // drawable ID to a layout inflation or the reverse.
        DrawableIds.snsLoading=resources.getIdentifier("ktplay_plugin_sns_loading", "drawable", packageName);
        DrawableIds.snsLoadingBg=resources.getIdentifier("ktplay_plugin_sns_loading_bg", "drawable", packageName);
        DrawableIds.snsNull=resources.getIdentifier("ktplay_plugin_sns_null", "drawable", packageName);
        // View IDs, as declared with @+id in layouts; they identify views inside an inflated
        // hierarchy rather than standalone resources.
        ViewIds.dialogContentview=resources.getIdentifier("lanvotec_dialog_contentview", "id", packageName);
        ViewIds.dialogMessage=resources.getIdentifier("lanvotec_dialog_message", "id", packageName);
        ViewIds.dialogNegativeButton=resources.getIdentifier("lanvotec_dialog_negative_button", "id", packageName);
        ViewIds.dialogPositiveButton=resources.getIdentifier("lanvotec_dialog_positive_button", "id", packageName);
        ViewIds.dialogTitle=resources.getIdentifier("lanvotec_dialog_title", "id", packageName);
        ViewIds.dialogTitleContainer=resources.getIdentifier("lanvotec_dialog_title_container", "id", packageName);
        ViewIds.menuDialogCancel=resources.getIdentifier("lanvotec_menu_dialog_cancel", "id", packageName);
        ViewIds.menuDialogItemButton=resources.getIdentifier("lanvotec_menu_dialog_item_button", "id", packageName);
        ViewIds.menuDialogItemIcon=resources.getIdentifier("lanvotec_menu_dialog_item_icon", "id", packageName);
        ViewIds.menuDialogItemList=resources.getIdentifier("lanvotec_menu_dialog_item_list", "id", packageName);
        ViewIds.menuDialogItemText=resources.getIdentifier("lanvotec_menu_dialog_item_text", "id", packageName);
        ViewIds.menuDialogTitle=resources.getIdentifier("lanvotec_menu_dialog_title", "id", packageName);
        ViewIds.pullRefreshviewImage=resources.getIdentifier("lanvotec_pull_refreshview_image", "id", packageName);
        ViewIds.pullRefreshviewProgress=resources.getIdentifier("lanvotec_pull_refreshview_progress", "id", packageName);
        // From here the prefix changes, but the lookup works the same way: prefix and all, the
        // string must match the name as declared in the package.
        ViewIds.authParentview=resources.getIdentifier("ktplay_plugin_auth_parentview", "id", packageName);
        ViewIds.snsButtonClose=resources.getIdentifier("ktplay_plugin_sns_button_close", "id", packageName);
        ViewIds.snsLoadingAnim=resources.getIdentifier("ktplay_plugin_sns_loading_anim", "id", packageName);
        ViewIds.snsLoadingHint=resources.getIdentifier("ktplay_plugin_sns_loading_hint", "id", packageName);
        ViewIds.snsScrollview=resources.getIdentifier("ktplay_plugin_sns_scrollview", "id", packageName);
        ViewIds.snsWebview=resources.getIdentifier("ktplay_plugin_sns_webview", "id", packageName);
        // Integer resource IDs; the numeric limits themselves are stored in resources, not in
        // these fields.
        IntegerIds.maxImageheight=resources.getIdentifier("lanvotec_foundation_max_imageheight", "integer", packageName);
        IntegerIds.maxImagewidth=resources.getIdentifier("lanvotec_foundation_max_imagewidth", "integer", packageName);
        IntegerIds.sharesdkSinaweiboPropPriority=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_priority", "integer", packageName);
        // Layout IDs, suitable for inflation; snsLoadingBg here and DrawableIds.snsLoadingBg share
        // a resource name but are resolved independently by type.
        LayoutIds.pullRefreshviewHead=resources.getIdentifier("lanvotec_pull_refreshview_head", "layout", packageName);
        LayoutIds.snsLoading=resources.getIdentifier("ktplay_plugin_sns_loading", "layout", packageName);
        LayoutIds.snsLoadingBg=resources.getIdentifier("ktplay_plugin_sns_loading_bg", "layout", packageName);
        LayoutIds.snsNativeAuth=resources.getIdentifier("ktplay_plugin_sns_native_auth", "layout", packageName);
        // String IDs. The lookup names keep the spelling used in the resource files exactly, so
        // they must not be edited to match the field names.
        StringIds.errorNecessaryDescriptionPermissionNotSet=resources.getIdentifier("lanvotec_sharesdk_error_sinaweibo_necessary_description_perssion_not_set", "string", packageName);
        StringIds.errorNecessaryPermissionNotSet=resources.getIdentifier("lanvotec_sharesdk_error_sinaweibo_necessary_perssion_not_set", "string", packageName);
        StringIds.errorNetworkNotInline=resources.getIdentifier("lanvotec_sharesdk_error_sinaweibo_network_not_inline", "string", packageName);
        StringIds.errorNetworkSet=resources.getIdentifier("lanvotec_sharesdk_error_sinaweibo_network_set", "string", packageName);
        StringIds.errorNetworkUnavailable=resources.getIdentifier("lanvotec_sharesdk_error_sinaweibo_network_unavailable", "string", packageName);
        StringIds.errorDescriptionGetdbParamsFail=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_description_getdb_params_fail", "string", packageName);
        StringIds.errorDescriptionMissActivity=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_description_miss_activity", "string", packageName);
        StringIds.errorDescriptionTargetNull=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_description_target_null", "string", packageName);
        StringIds.errorFailureReasonGetdbParamsFail=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_failureReason_getdb_params_fail", "string", packageName);
        StringIds.errorFailureReasonMissActivity=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_failureReason_miss_activity", "string", packageName);
        StringIds.errorFailureReasonTargetNull=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_failureReason_target_null", "string", packageName);
        StringIds.errorImagesizeOut=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_imagesize_out", "string", packageName);
        StringIds.errorMissParams=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_miss_params", "string", packageName);
        StringIds.errorSinashareSupportType=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_error_sinashare_support_type", "string", packageName);
        StringIds.propCategory=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_category", "string", packageName);
        StringIds.propDisableFeatures=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_disable_features", "string", packageName);
        StringIds.propName=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_name", "string", packageName);
        StringIds.propRegion=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_region", "string", packageName);
        StringIds.propSharetypeImage=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_sharetype_image", "string", packageName);
        StringIds.propSharetypeImagepath=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_sharetype_imagepath", "string", packageName);
        StringIds.propVersion=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_prop_version", "string", packageName);
        StringIds.suggestionCompressImage=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_suggestion_compress_image", "string", packageName);
        StringIds.suggestionMissActivity=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_suggestion_miss_activity", "string", packageName);
        StringIds.suggestionSetNecessaryPerssion=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_suggestion_set_necessary_perssion", "string", packageName);
        StringIds.suggestionUnknow=resources.getIdentifier("lanvotec_sharesdk_sinaweibo_suggestion_unknow", "string", packageName);
        StringIds.friendsHintVisibility=resources.getIdentifier("lanvotec_sinaweibo_prop_friends_hint_visibility", "string", packageName);
        StringIds.snsNameSharesdkSinaweibo=resources.getIdentifier("lanvotec_sns_name_sharesdk_sinaweibo", "string", packageName);
        StringIds.snsSharesdkErrorAppUnavailable=resources.getIdentifier("lanvotec_sns_sharesdk_error_sinaweibo_error_app_unavailable", "string", packageName);
        StringIds.snsSharesdkErrorInstallApp=resources.getIdentifier("lanvotec_sns_sharesdk_error_sinaweibo_error_install_app", "string", packageName);
        StringIds.snsSharesdkErrorNotInstallApp=resources.getIdentifier("lanvotec_sns_sharesdk_error_sinaweibo_error_not_install_app", "string", packageName);
        // Last assignment; the method returns nothing and reports no missing names, so a caller
        // that needs to detect a missing resource has to compare the relevant field against 0.
        StringIds.dialogWaiting=resources.getIdentifier("ktplay_plugin_sns_dialog_waiting", "string", packageName);
    }

    /**
     * Holder for array IDs; the fields stay 0 until loadResourceIds fills them.
     */
    public static final class ArrayIds {
        public static int errorDeviceIds;
        public static int shareableTargets;
    }

    /**
     * Holder for color IDs written by loadResourceIds.
     */
    public static final class ColorIds {
        public static int dialogButtonColor;
        public static int snsDialogLoadingTextColor;
        public static int snsMessageColor;
    }

    /**
     * Holder for dimension IDs written by loadResourceIds.
     */
    public static final class DimenIds {
        public static int activityHorizontalMargin;
        public static int activityVerticalMargin;
        public static int dialogListviewHeight;
        public static int dialogListviewItemHeight;
        public static int foundationPullViewFontSize;
        public static int foundationSmall;
        public static int foundationSpacing;
        public static int foundationSpacingBig;
        public static int foundationSpacingSuperbig;
    }

    /**
     * Holder for drawable IDs; snsButtonClose, snsLoading and snsLoadingBg share names with fields
     * in other holders but hold IDs of this type only.
     */
    public static final class DrawableIds {
        public static int pullRefreshviewArrow;
        public static int snsIconSharesdkSinaM;
        public static int snsButtonClose;
        public static int snsButtonCloseNormal;
        public static int snsButtonClosePressed;
        public static int snsLoading;
        public static int snsLoadingBg;
        public static int snsNull;
    }

    /**
     * Holder for view IDs from the "id" resource type.
     */
    public static final class ViewIds {
        public static int dialogContentview;
        public static int dialogMessage;
        public static int dialogNegativeButton;
        public static int dialogPositiveButton;
        public static int dialogTitle;
        public static int dialogTitleContainer;
        public static int menuDialogCancel;
        public static int menuDialogItemButton;
        public static int menuDialogItemIcon;
        public static int menuDialogItemList;
        public static int menuDialogItemText;
        public static int menuDialogTitle;
        public static int pullRefreshviewImage;
        public static int pullRefreshviewProgress;
        public static int authParentview;
        /**
         * Shares its resource name with DrawableIds.snsButtonClose but holds the view ID, not the
         * image.
         */
        public static int snsButtonClose;
        public static int snsLoadingAnim;
        public static int snsLoadingHint;
        public static int snsScrollview;
        public static int snsWebview;
    }

    /**
     * Holder for integer resource IDs.
     */
    public static final class IntegerIds {
        public static int maxImageheight;
        public static int maxImagewidth;
        public static int sharesdkSinaweiboPropPriority;
    }

    /**
     * Holder for layout IDs.
     */
    public static final class LayoutIds {
        public static int pullRefreshviewHead;
        public static int snsLoading;
        public static int snsLoadingBg;
        public static int snsNativeAuth;
    }

    /**
     * Holder for string IDs; it has the most fields and is filled last in loadResourceIds.
     */
    public static final class StringIds {
        public static int errorNecessaryDescriptionPermissionNotSet;
        public static int errorNecessaryPermissionNotSet;
        public static int errorNetworkNotInline;
        public static int errorNetworkSet;
        public static int errorNetworkUnavailable;
        public static int errorDescriptionGetdbParamsFail;
        public static int errorDescriptionMissActivity;
        public static int errorDescriptionTargetNull;
        public static int errorFailureReasonGetdbParamsFail;
        public static int errorFailureReasonMissActivity;
        public static int errorFailureReasonTargetNull;
        public static int errorImagesizeOut;
        public static int errorMissParams;
        public static int errorSinashareSupportType;
        public static int propCategory;
        public static int propDisableFeatures;
        public static int propName;
        public static int propRegion;
        public static int propSharetypeImage;
        public static int propSharetypeImagepath;
        public static int propVersion;
        public static int suggestionCompressImage;
        public static int suggestionMissActivity;
        public static int suggestionSetNecessaryPerssion;
        public static int suggestionUnknow;
        public static int friendsHintVisibility;
        public static int snsNameSharesdkSinaweibo;
        public static int snsSharesdkErrorAppUnavailable;
        public static int snsSharesdkErrorInstallApp;
        public static int snsSharesdkErrorNotInstallApp;
        public static int dialogWaiting;
    }
}
