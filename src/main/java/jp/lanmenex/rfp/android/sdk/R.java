package jp.lanmenex.rfp.android.sdk;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int allowShortcuts = 2130968624;
        public static int buttonSize = 2130968738;
        public static int circleCrop = 2130968800;
        public static int colorScheme = 2130968875;
        public static int contentProviderUri = 2130968936;
        public static int corpusId = 2130968954;
        public static int corpusVersion = 2130968955;
        public static int defaultIntentAction = 2130968982;
        public static int defaultIntentActivity = 2130968983;
        public static int defaultIntentData = 2130968984;
        public static int documentMaxAgeSecs = 2130969005;
        public static int featureType = 2130969094;
        public static int imageAspectRatio = 2130969209;
        public static int imageAspectRatioAdjust = 2130969210;
        public static int indexPrefixes = 2130969220;
        public static int inputEnabled = 2130969228;
        public static int noIndex = 2130969517;
        public static int paramName = 2130969544;
        public static int paramValue = 2130969545;
        public static int perAccountTemplate = 2130969554;
        public static int schemaOrgProperty = 2130969657;
        public static int schemaOrgType = 2130969658;
        public static int scopeUris = 2130969659;
        public static int searchEnabled = 2130969668;
        public static int searchLabel = 2130969671;
        public static int sectionContent = 2130969674;
        public static int sectionFormat = 2130969675;
        public static int sectionId = 2130969676;
        public static int sectionType = 2130969677;
        public static int sectionWeight = 2130969678;
        public static int semanticallySearchable = 2130969686;
        public static int settingsDescription = 2130969688;
        public static int sourceClass = 2130969739;
        public static int subsectionSeparator = 2130969782;
        public static int toAddressesSection = 2130969944;
        public static int trimmable = 2130969983;
        public static int userInputSection = 2130970004;
        public static int userInputTag = 2130970005;
        public static int userInputValue = 2130970006;
    }

    public static final class color {
        private color() {}

        public static int common_google_signin_btn_text_dark = 2131099728;
        public static int common_google_signin_btn_text_dark_default = 2131099729;
        public static int common_google_signin_btn_text_dark_disabled = 2131099730;
        public static int common_google_signin_btn_text_dark_focused = 2131099731;
        public static int common_google_signin_btn_text_dark_pressed = 2131099732;
        public static int common_google_signin_btn_text_light = 2131099733;
        public static int common_google_signin_btn_text_light_default = 2131099734;
        public static int common_google_signin_btn_text_light_disabled = 2131099735;
        public static int common_google_signin_btn_text_light_focused = 2131099736;
        public static int common_google_signin_btn_text_light_pressed = 2131099737;
        public static int common_google_signin_btn_tint = 2131099738;
        public static int dark_gray = 2131099740;
        public static int gray = 2131099798;
    }

    public static final class dimen {
        private dimen() {}

        public static int rfp_instream_ls_p_desc_size = 2131166060;
        public static int rfp_instream_ls_p_icon_image_h = 2131166061;
        public static int rfp_instream_ls_p_icon_image_mr = 2131166062;
        public static int rfp_instream_ls_p_icon_image_w = 2131166063;
        public static int rfp_instream_ls_p_ll2_mb = 2131166064;
        public static int rfp_instream_ls_p_ll_mb = 2131166065;
        public static int rfp_instream_ls_p_ll_ml = 2131166066;
        public static int rfp_instream_ls_p_ll_mr = 2131166067;
        public static int rfp_instream_ls_p_main_image_h = 2131166068;
        public static int rfp_instream_ls_p_main_image_mb = 2131166069;
        public static int rfp_instream_ls_p_main_image_mr = 2131166070;
        public static int rfp_instream_ls_p_name_size = 2131166071;
        public static int rfp_instream_ls_p_sponsored_ml = 2131166072;
        public static int rfp_instream_ls_p_sponsored_mr = 2131166073;
        public static int rfp_instream_ls_p_sponsored_size = 2131166074;
        public static int rfp_instream_ph_b_desc_size = 2131166075;
        public static int rfp_instream_ph_b_icon_image_h = 2131166076;
        public static int rfp_instream_ph_b_icon_image_mr = 2131166077;
        public static int rfp_instream_ph_b_icon_image_w = 2131166078;
        public static int rfp_instream_ph_b_ll2_mb = 2131166079;
        public static int rfp_instream_ph_b_ll2_ml = 2131166080;
        public static int rfp_instream_ph_b_ll2_mr = 2131166081;
        public static int rfp_instream_ph_b_ll3_mb = 2131166082;
        public static int rfp_instream_ph_b_ll_pb = 2131166083;
        public static int rfp_instream_ph_b_ll_pt = 2131166084;
        public static int rfp_instream_ph_b_main_image_h = 2131166085;
        public static int rfp_instream_ph_b_main_image_mt = 2131166086;
        public static int rfp_instream_ph_b_name_size = 2131166087;
        public static int rfp_instream_ph_b_sponsored_ml = 2131166088;
        public static int rfp_instream_ph_b_sponsored_mr = 2131166089;
        public static int rfp_instream_ph_b_sponsored_size = 2131166090;
        public static int rfp_instream_ph_m_desc_size = 2131166091;
        public static int rfp_instream_ph_m_icon_image_h = 2131166092;
        public static int rfp_instream_ph_m_icon_image_mr = 2131166093;
        public static int rfp_instream_ph_m_icon_image_w = 2131166094;
        public static int rfp_instream_ph_m_ll_pb = 2131166095;
        public static int rfp_instream_ph_m_ll_pl = 2131166096;
        public static int rfp_instream_ph_m_ll_pr = 2131166097;
        public static int rfp_instream_ph_m_ll_pt = 2131166098;
        public static int rfp_instream_ph_m_main_image_h = 2131166099;
        public static int rfp_instream_ph_m_main_image_mb = 2131166100;
        public static int rfp_instream_ph_m_main_image_mt = 2131166101;
        public static int rfp_instream_ph_m_name_size = 2131166102;
        public static int rfp_instream_ph_m_sponsored_ml = 2131166103;
        public static int rfp_instream_ph_m_sponsored_mr = 2131166104;
        public static int rfp_instream_ph_m_sponsored_size = 2131166105;
        public static int rfp_instream_th_m_desc_size = 2131166106;
        public static int rfp_instream_th_m_icon_image_h = 2131166107;
        public static int rfp_instream_th_m_icon_image_mr = 2131166108;
        public static int rfp_instream_th_m_icon_image_w = 2131166109;
        public static int rfp_instream_th_m_ll2_mb = 2131166110;
        public static int rfp_instream_th_m_ll_pb = 2131166111;
        public static int rfp_instream_th_m_ll_pl = 2131166112;
        public static int rfp_instream_th_m_ll_pr = 2131166113;
        public static int rfp_instream_th_m_ll_pt = 2131166114;
        public static int rfp_instream_th_m_main_image_h = 2131166115;
        public static int rfp_instream_th_m_main_image_mb = 2131166116;
        public static int rfp_instream_th_m_main_image_mr = 2131166117;
        public static int rfp_instream_th_m_main_image_mt = 2131166118;
        public static int rfp_instream_th_m_main_image_w = 2131166119;
        public static int rfp_instream_th_m_name_size = 2131166120;
        public static int rfp_instream_th_m_sponsored_ml = 2131166121;
        public static int rfp_instream_th_m_sponsored_mr = 2131166122;
        public static int rfp_instream_th_m_sponsored_size = 2131166123;
        public static int rfp_instream_th_s_desc_size = 2131166124;
        public static int rfp_instream_th_s_icon_image_h = 2131166125;
        public static int rfp_instream_th_s_icon_image_mr = 2131166126;
        public static int rfp_instream_th_s_icon_image_w = 2131166127;
        public static int rfp_instream_th_s_ll2_mb = 2131166128;
        public static int rfp_instream_th_s_ll_pb = 2131166129;
        public static int rfp_instream_th_s_ll_pl = 2131166130;
        public static int rfp_instream_th_s_ll_pr = 2131166131;
        public static int rfp_instream_th_s_ll_pt = 2131166132;
        public static int rfp_instream_th_s_main_image_h = 2131166133;
        public static int rfp_instream_th_s_main_image_mr = 2131166134;
        public static int rfp_instream_th_s_main_image_w = 2131166135;
        public static int rfp_instream_th_s_name_size = 2131166136;
        public static int rfp_instream_th_s_sponsored_ml = 2131166137;
        public static int rfp_instream_th_s_sponsored_mr = 2131166138;
        public static int rfp_instream_th_s_sponsored_size = 2131166139;
        public static int rfp_instream_txt_desc_size = 2131166140;
        public static int rfp_instream_txt_icon_image_h = 2131166141;
        public static int rfp_instream_txt_icon_image_mr = 2131166142;
        public static int rfp_instream_txt_icon_image_w = 2131166143;
        public static int rfp_instream_txt_ll_pb = 2131166144;
        public static int rfp_instream_txt_ll_pl = 2131166145;
        public static int rfp_instream_txt_ll_pr = 2131166146;
        public static int rfp_instream_txt_ll_pt = 2131166147;
        public static int rfp_instream_txt_main_image_h = 2131166148;
        public static int rfp_instream_txt_main_image_mr = 2131166149;
        public static int rfp_instream_txt_main_image_w = 2131166150;
        public static int rfp_instream_txt_name_size = 2131166151;
        public static int rfp_instream_txt_sponsored_ml = 2131166152;
        public static int rfp_instream_txt_sponsored_mr = 2131166153;
        public static int rfp_instream_txt_sponsored_size = 2131166154;
        public static int rfp_instream_web_js_document_body_style_zoom = 2131166155;
    }

    public static final class drawable {
        private drawable() {}

        public static int common_full_open_on_phone = 2131230937;
        public static int common_google_signin_btn_icon_dark = 2131230938;
        public static int common_google_signin_btn_icon_dark_focused = 2131230939;
        public static int common_google_signin_btn_icon_dark_normal = 2131230940;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131230941;
        public static int common_google_signin_btn_icon_disabled = 2131230942;
        public static int common_google_signin_btn_icon_light = 2131230943;
        public static int common_google_signin_btn_icon_light_focused = 2131230944;
        public static int common_google_signin_btn_icon_light_normal = 2131230945;
        public static int common_google_signin_btn_icon_light_normal_background = 2131230946;
        public static int common_google_signin_btn_text_dark = 2131230947;
        public static int common_google_signin_btn_text_dark_focused = 2131230948;
        public static int common_google_signin_btn_text_dark_normal = 2131230949;
        public static int common_google_signin_btn_text_dark_normal_background = 2131230950;
        public static int common_google_signin_btn_text_disabled = 2131230951;
        public static int common_google_signin_btn_text_light = 2131230952;
        public static int common_google_signin_btn_text_light_focused = 2131230953;
        public static int common_google_signin_btn_text_light_normal = 2131230954;
        public static int common_google_signin_btn_text_light_normal_background = 2131230955;
        public static int googleg_disabled_color_18 = 2131231056;
        public static int googleg_standard_color_18 = 2131231057;
        public static int rfp_instream_placeholder = 2131231459;
    }

    public static final class id {
        private id() {}

        public static int adjust_height = 2131361867;
        public static int adjust_width = 2131361868;
        public static int auto = 2131361887;
        public static int button = 2131361948;
        public static int center = 2131361955;
        public static int contact = 2131361997;
        public static int dark = 2131362011;
        public static int date = 2131362013;
        public static int demote_common_words = 2131362020;
        public static int demote_rfc822_hostnames = 2131362021;
        public static int email = 2131362062;
        public static int html = 2131362180;
        public static int icon_only = 2131362183;
        public static int icon_uri = 2131362184;
        public static int index_entity_types = 2131362247;
        public static int instant_message = 2131362253;
        public static int intent_action = 2131362254;
        public static int intent_activity = 2131362255;
        public static int intent_data = 2131362256;
        public static int intent_data_id = 2131362257;
        public static int intent_extra_data = 2131362258;
        public static int large_icon_uri = 2131362270;
        public static int light = 2131362275;
        public static int match_global_nicknames = 2131362372;
        public static int match_parent = 2131362373;
        public static int none = 2131362446;
        public static int normal = 2131362447;
        public static int omnibox_title_section = 2131362453;
        public static int omnibox_url_section = 2131362454;
        public static int plain = 2131362496;
        public static int progressBar = 2131362504;
        public static int radio = 2131362521;
        public static int rfc822 = 2131362543;
        public static int rfp_instream_ad_image = 2131362544;
        public static int rfp_instream_ad_indicator = 2131362545;
        public static int rfp_instream_ad_sponsored = 2131362546;
        public static int rfp_instream_ad_text = 2131362547;
        public static int rfp_instream_ad_webview = 2131362548;
        public static int rfp_instream_ad_webview_frame = 2131362549;
        public static int rfp_instream_advertiser_icon = 2131362550;
        public static int rfp_instream_advertiser_icon_indicator = 2131362551;
        public static int rfp_instream_advertiser_name = 2131362552;
        public static int slide = 2131362602;
        public static int standard = 2131362624;
        public static int text = 2131362656;
        public static int text1 = 2131362657;
        public static int text2 = 2131362658;
        public static int thing_proto = 2131362697;
        public static int toolbar = 2131362705;
        public static int url = 2131362797;
        public static int wide = 2131362820;
        public static int wrap_content = 2131362825;
    }

    public static final class integer {
        private integer() {}

        public static int google_play_services_version = 2131427340;
    }

    public static final class layout {
        private layout() {}

        public static int rfp_instream_internal_ad_view_landscape_photo = 2131558629;
        public static int rfp_instream_internal_ad_view_photo_bottom = 2131558630;
        public static int rfp_instream_internal_ad_view_photo_middle = 2131558631;
        public static int rfp_instream_internal_ad_view_text_only = 2131558632;
        public static int rfp_instream_internal_ad_view_thumbnail_middle = 2131558633;
        public static int rfp_instream_internal_ad_view_thumbnail_small = 2131558634;
        public static int rfp_instream_internal_ad_view_web = 2131558635;
    }

    public static final class string {
        private string() {}

        public static int common_google_play_services_enable_button = 2131886195;
        public static int common_google_play_services_enable_text = 2131886196;
        public static int common_google_play_services_enable_title = 2131886197;
        public static int common_google_play_services_install_button = 2131886198;
        public static int common_google_play_services_install_text = 2131886199;
        public static int common_google_play_services_install_title = 2131886200;
        public static int common_google_play_services_notification_ticker = 2131886202;
        public static int common_google_play_services_unknown_issue = 2131886203;
        public static int common_google_play_services_unsupported_text = 2131886204;
        public static int common_google_play_services_update_button = 2131886205;
        public static int common_google_play_services_update_text = 2131886206;
        public static int common_google_play_services_update_title = 2131886207;
        public static int common_google_play_services_updating_text = 2131886208;
        public static int common_google_play_services_wear_update_text = 2131886209;
        public static int common_open_on_phone = 2131886210;
        public static int common_signin_button_text = 2131886211;
        public static int common_signin_button_text_long = 2131886212;
        public static int fcm_fallback_notification_channel_label = 2131886348;
        public static int rfp_instream_ad_desc = 2131886664;
        public static int rfp_instream_ad_image_desc = 2131886665;
        public static int rfp_instream_ad_image_load_key = 2131886666;
        public static int rfp_instream_ad_sponsored = 2131886667;
        public static int rfp_instream_ad_title = 2131886668;
    }

    public static final class styleable {
        public static int[] Corpus = {2130968936, 2130968954, 2130968955, 2130969005, 2130969554, 2130969658, 2130969686, 2130969983};
        public static int Corpus_contentProviderUri = 0;
        public static int Corpus_corpusId = 1;
        public static int Corpus_corpusVersion = 2;
        public static int Corpus_documentMaxAgeSecs = 3;
        public static int Corpus_perAccountTemplate = 4;
        public static int Corpus_schemaOrgType = 5;
        public static int Corpus_semanticallySearchable = 6;
        public static int Corpus_trimmable = 7;

        public static int[] FeatureParam = {2130969544, 2130969545};
        public static int FeatureParam_paramName = 0;
        public static int FeatureParam_paramValue = 1;

        public static int[] GlobalSearch = {2130968982, 2130968983, 2130968984, 2130969668, 2130969671, 2130969688};
        public static int GlobalSearch_defaultIntentAction = 0;
        public static int GlobalSearch_defaultIntentActivity = 1;
        public static int GlobalSearch_defaultIntentData = 2;
        public static int GlobalSearch_searchEnabled = 3;
        public static int GlobalSearch_searchLabel = 4;
        public static int GlobalSearch_settingsDescription = 5;

        public static int[] GlobalSearchCorpus = {2130968624};
        public static int GlobalSearchCorpus_allowShortcuts = 0;

        public static int[] GlobalSearchSection = {2130969674, 2130969677};
        public static int GlobalSearchSection_sectionContent = 0;
        public static int GlobalSearchSection_sectionType = 1;

        public static int[] IMECorpus = {2130969228, 2130969739, 2130969944, 2130970004, 2130970005, 2130970006};
        public static int IMECorpus_inputEnabled = 0;
        public static int IMECorpus_sourceClass = 1;
        public static int IMECorpus_toAddressesSection = 2;
        public static int IMECorpus_userInputSection = 3;
        public static int IMECorpus_userInputTag = 4;
        public static int IMECorpus_userInputValue = 5;

        public static int[] LoadingImageView = {2130968800, 2130969209, 2130969210};
        public static int LoadingImageView_circleCrop = 0;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;

        public static int[] Section = {2130969220, 2130969517, 2130969657, 2130969675, 2130969676, 2130969678, 2130969782};
        public static int Section_indexPrefixes = 0;
        public static int Section_noIndex = 1;
        public static int Section_schemaOrgProperty = 2;
        public static int Section_sectionFormat = 3;
        public static int Section_sectionId = 4;
        public static int Section_sectionWeight = 5;
        public static int Section_subsectionSeparator = 6;

        public static int[] SectionFeature = {2130969094};
        public static int SectionFeature_featureType = 0;

        public static int[] SignInButton = {2130968738, 2130968875, 2130969659};
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;

        private styleable() {}
    }
}
