package br.com.zennotix.motorista;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int activityBackground = 2131099675;

    public static int colorPrimary = 2131099699;

    public static int splashscreen_background = 2131100600;
  }

  public static final class drawable {
    private drawable() {}

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_arrow_down = 2131230760;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_arrow_right = 2131230761;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_checkmark = 2131230762;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_error = 2131230763;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_file = 2131230764;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_forward = 2131230765;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_pkg = 2131230766;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_reactnavigation_elements_backicon = 2131230767;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 2131230768;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_reactnavigation_elements_clearicon = 2131230769;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_reactnavigation_elements_closeicon = 2131230770;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_reactnavigation_elements_searchicon = 2131230771;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_sitemap = 2131230772;

    public static int __node_modules_pnpm_exporouter57021_76f0e6247629d63050a02bffc20f83db_node_modules_exporouter_assets_unmatched = 2131230773;

    public static int ic_launcher_background = 2131230908;

    public static int rn_edit_text_material = 2131230998;

    public static int splashscreen_logo = 2131231000;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131361864;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;
  }

  public static final class raw {
    private raw() {}

    public static int __node_modules_pnpm_expogooglefontsarchivo042_node_modules_expogooglefonts_archivo_400regular_archivo_400regular = 2131755008;

    public static int __node_modules_pnpm_expogooglefontsarchivo042_node_modules_expogooglefonts_archivo_500medium_archivo_500medium = 2131755009;

    public static int __node_modules_pnpm_expogooglefontsarchivo042_node_modules_expogooglefonts_archivo_600semibold_archivo_600semibold = 2131755010;

    public static int __node_modules_pnpm_expogooglefontsarchivo042_node_modules_expogooglefonts_archivo_700bold_archivo_700bold = 2131755011;

    public static int __node_modules_pnpm_expogooglefontsasap043_node_modules_expogooglefonts_asap_400regular_asap_400regular = 2131755012;

    public static int __node_modules_pnpm_expogooglefontsasap043_node_modules_expogooglefonts_asap_500medium_asap_500medium = 2131755013;

    public static int __node_modules_pnpm_expogooglefontsasap043_node_modules_expogooglefonts_asap_600semibold_asap_600semibold = 2131755014;

    public static int __node_modules_pnpm_expogooglefontsasap043_node_modules_expogooglefonts_asap_700bold_asap_700bold = 2131755015;

    public static int __node_modules_pnpm_expogooglefontsmaterialsymbols0448_node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 2131755016;

    public static int keep = 2131755017;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131820575;

    public static int expo_splash_screen_resize_mode = 2131820658;

    public static int expo_system_ui_user_interface_style = 2131820659;

    public static int react_native_dev_server_ip = 2131820874;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131886093;

    public static int Theme_App_SplashScreen = 2131886693;
  }
}
