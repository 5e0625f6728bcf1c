/*
 * Constants that each copy the matching field of the app's generated R.id class. Unlike the
 * literal numbers in the sibling resource classes, these follow whatever values the resource build
 * assigns, and a name is only valid while that id still exists in some layout or menu.
 */
package app.resources2;

public final class ViewIds {

    /**
     * Each field is static final and takes its value from R.id. Whether it can serve as a switch
     * case depends on the R.id field being a compile-time constant.
     */
    public static final int additionsAccentEditText = de.mycrafty.mycrafty.R.id.additionsAccentEditText;
    public static final int additionsAccentSpinner = de.mycrafty.mycrafty.R.id.additionsAccentSpinner;
    public static final int additionsAccentTextInputLayout = de.mycrafty.mycrafty.R.id.additionsAccentTextInputLayout;
    public static final int additionsAppbarLayout = de.mycrafty.mycrafty.R.id.additionsAppbarLayout;
    public static final int additionsAppbarLabel = de.mycrafty.mycrafty.R.id.additionsAppbarLabel;
    public static final int additionsAppbarLogo = de.mycrafty.mycrafty.R.id.additionsAppbarLogo;
    public static final int additionsAppbarProfileImageView = de.mycrafty.mycrafty.R.id.additionsAppbarProfileImageView;
    public static final int additionsAppbarTitle = de.mycrafty.mycrafty.R.id.additionsAppbarTitle;
    public static final int additionsBottomAppBar = de.mycrafty.mycrafty.R.id.additionsBottomAppBar;
    public static final int additionsBottomNavigationView = de.mycrafty.mycrafty.R.id.additionsBottomNavigationView;
    public static final int additionsCoordinatorLayout = de.mycrafty.mycrafty.R.id.additionsCoordinatorLayout;
    public static final int additionsToolBar = de.mycrafty.mycrafty.R.id.additionsToolBar;
    public static final int bibleCoverImage = de.mycrafty.mycrafty.R.id.bibleCoverImage;
    public static final int bibleDescriptionTextView = de.mycrafty.mycrafty.R.id.bibleDescriptionTextView;
    public static final int bibleDivider2 = de.mycrafty.mycrafty.R.id.bibleDivider2;
    public static final int bibleGuiLabel = de.mycrafty.mycrafty.R.id.bibleGuiLabel;
    public static final int bibleSubTitle = de.mycrafty.mycrafty.R.id.bibleSubTitle;
    public static final int bibleTitle = de.mycrafty.mycrafty.R.id.bibleTitle;
    public static final int bottomAppBar = de.mycrafty.mycrafty.R.id.bottomAppBar;
    public static final int bottomNavigationView = de.mycrafty.mycrafty.R.id.bottomNavigationView;
    public static final int contactButtonRootView = de.mycrafty.mycrafty.R.id.contactButtonRootView;
    public static final int contactViewCardImageView = de.mycrafty.mycrafty.R.id.contactViewCardImageView;
    public static final int contentFrameLayout = de.mycrafty.mycrafty.R.id.contentFrameLayout;
    public static final int contentLinearLayout = de.mycrafty.mycrafty.R.id.contentLinearLayout;
    public static final int coordinatorContainer = de.mycrafty.mycrafty.R.id.coordinatorContainer;
    public static final int divider4 = de.mycrafty.mycrafty.R.id.divider4;
    public static final int editCompanyNameEditText = de.mycrafty.mycrafty.R.id.editCompanyNameEditText;
    public static final int editEmailEditText = de.mycrafty.mycrafty.R.id.editEmailEditText;
    public static final int editEmployeeRadioButton = de.mycrafty.mycrafty.R.id.editEmployeeRadioButton;
    /**
     * These hold the same values that EditEmployeeFragment compares against through R.id directly,
     * so both names refer to the same radio buttons.
     */
    public static final int editEmployeeRadioButtonOwner = de.mycrafty.mycrafty.R.id.editEmployeeRadioButtonOwner;
    public static final int editEmployeeRadioButtonSupervisor = de.mycrafty.mycrafty.R.id.editEmployeeRadioButtonSupervisor;
    public static final int GuiAppbarLabelContainer = de.mycrafty.mycrafty.R.id.GuiAppbarLabelContainer;
    public static final int headerTextView = de.mycrafty.mycrafty.R.id.headerTextView;
    public static final int heroImageView = de.mycrafty.mycrafty.R.id.heroImageView;
    public static final int heroLinearLayout = de.mycrafty.mycrafty.R.id.heroLinearLayout;
    public static final int navigation_about = de.mycrafty.mycrafty.R.id.navigation_about;
    public static final int navigation_bible = de.mycrafty.mycrafty.R.id.navigation_bible;
    public static final int navigation_bookmark = de.mycrafty.mycrafty.R.id.navigation_bookmark;
    public static final int navigation_card = de.mycrafty.mycrafty.R.id.navigation_card;
    public static final int navigation_contact = de.mycrafty.mycrafty.R.id.navigation_contact;
    public static final int navigation_donation = de.mycrafty.mycrafty.R.id.navigation_donation;
    public static final int navigation_home = de.mycrafty.mycrafty.R.id.navigation_home;
    public static final int navigation_news = de.mycrafty.mycrafty.R.id.navigation_news;
    public static final int navigation_security = de.mycrafty.mycrafty.R.id.navigation_security;
    public static final int navigation_settings = de.mycrafty.mycrafty.R.id.navigation_settings;
    public static final int navHostFragment = de.mycrafty.mycrafty.R.id.navHostFragment;
    public static final int navView = de.mycrafty.mycrafty.R.id.navView;
    public static final int newBibleFragmentTextView = de.mycrafty.mycrafty.R.id.newBibleFragmentTextView;
    public static final int otherActions = de.mycrafty.mycrafty.R.id.otherActions;
    public static final int prayerImageView = de.mycrafty.mycrafty.R.id.prayerImageView;
    public static final int text = de.mycrafty.mycrafty.R.id.text;
    public static final int text2 = de.mycrafty.mycrafty.R.id.text2;
    public static final int text3 = de.mycrafty.mycrafty.R.id.text3;
    public static final int text4 = de.mycrafty.mycrafty.R.id.text4;
    public static final int text5 = de.mycrafty.mycrafty.R.id.text5;
    public static final int textView3 = de.mycrafty.mycrafty.R.id.textView3;
    public static final int textView4 = de.mycrafty.mycrafty.R.id.textView4;
    public static final int titleView = de.mycrafty.mycrafty.R.id.titleView;
    public static final int toolbar = de.mycrafty.mycrafty.R.id.toolbar;
    public static final int toolbarLogoImageView = de.mycrafty.mycrafty.R.id.toolbarLogoImageView;
    public static final int toolbarTitle = de.mycrafty.mycrafty.R.id.toolbarTitle;
    public static final int youtubeScrollView = de.mycrafty.mycrafty.R.id.youtubeScrollView;
    public static final int temp = de.mycrafty.mycrafty.R.id.temp;
    public static final int tempCoordinator = de.mycrafty.mycrafty.R.id.tempCoordinator;
    public static final int tempText = de.mycrafty.mycrafty.R.id.tempText;
    public static final int buttonContainer = de.mycrafty.mycrafty.R.id.buttonContainer;
    public static final int fragment_about_list_button = de.mycrafty.mycrafty.R.id.fragment_about_list_button;
    public static final int fragment_about_list_text = de.mycrafty.mycrafty.R.id.fragment_about_list_text;
    public static final int btn_scan = de.mycrafty.mycrafty.R.id.btn_scan;
    public static final int btn_share = de.mycrafty.mycrafty.R.id.btn_share;
    public static final int edt_url = de.mycrafty.mycrafty.R.id.edt_url;
    public static final int card = de.mycrafty.mycrafty.R.id.card;
    public static final int card_view = de.mycrafty.mycrafty.R.id.card_view;
    public static final int divider3 = de.mycrafty.mycrafty.R.id.divider3;
    public static final int companyRecyclerView = de.mycrafty.mycrafty.R.id.companyRecyclerView;
    public static final int companyTitleText = de.mycrafty.mycrafty.R.id.companyTitleText;
    public static final int donationTextView = de.mycrafty.mycrafty.R.id.donationTextView;
    public static final int drawerLayout = de.mycrafty.mycrafty.R.id.drawerLayout;
    public static final int email = de.mycrafty.mycrafty.R.id.email;
    public static final int firstname = de.mycrafty.mycrafty.R.id.firstname;
    public static final int form_container = de.mycrafty.mycrafty.R.id.form_container;
    public static final int lastname = de.mycrafty.mycrafty.R.id.lastname;
    public static final int linearLayout = de.mycrafty.mycrafty.R.id.linearLayout;
    public static final int mandatory_hint = de.mycrafty.mycrafty.R.id.mandatory_hint;
    public static final int appbarContainer = de.mycrafty.mycrafty.R.id.appbarContainer;
    public static final int editCompanyIconImageView = de.mycrafty.mycrafty.R.id.editCompanyIconImageView;
    public static final int editCompanyRegisterButton = de.mycrafty.mycrafty.R.id.editCompanyRegisterButton;
    public static final int textView = de.mycrafty.mycrafty.R.id.textView;
    public static final int editCompanyBackButton = de.mycrafty.mycrafty.R.id.editCompanyBackButton;
    public static final int CardActionsConstraintLayout = de.mycrafty.mycrafty.R.id.CardActionsConstraintLayout;
    public static final int CompanyActionsConstraintLayout = de.mycrafty.mycrafty.R.id.CompanyActionsConstraintLayout;
    public static final int companyViewActivationProgressBar = de.mycrafty.mycrafty.R.id.companyViewActivationProgressBar;
    public static final int companyViewActivationText = de.mycrafty.mycrafty.R.id.companyViewActivationText;
    public static final int companyViewCreateLinearContainer = de.mycrafty.mycrafty.R.id.companyViewCreateLinearContainer;
    public static final int companyViewCreateProgressBar = de.mycrafty.mycrafty.R.id.companyViewCreateProgressBar;
    public static final int companyViewCreateSubtitle = de.mycrafty.mycrafty.R.id.companyViewCreateSubtitle;
    public static final int companyViewCreateTitle = de.mycrafty.mycrafty.R.id.companyViewCreateTitle;
    public static final int companyViewCreationText = de.mycrafty.mycrafty.R.id.companyViewCreationText;
    public static final int companyViewEmployeeText = de.mycrafty.mycrafty.R.id.companyViewEmployeeText;
    public static final int companyViewExpiryDateText = de.mycrafty.mycrafty.R.id.companyViewExpiryDateText;
    public static final int companyViewLinearLayoutContainer = de.mycrafty.mycrafty.R.id.companyViewLinearLayoutContainer;
    public static final int databaseListItemToolbar = de.mycrafty.mycrafty.R.id.databaseListItemToolbar;
    public static final int databaseListToolbarTat = de.mycrafty.mycrafty.R.id.databaseListToolbarTat;
    public static final int databaseListToolbarTitle = de.mycrafty.mycrafty.R.id.databaseListToolbarTitle;
    public static final int divider = de.mycrafty.mycrafty.R.id.divider;
    public static final int divider2 = de.mycrafty.mycrafty.R.id.divider2;
    public static final int bottom_sheet = de.mycrafty.mycrafty.R.id.bottom_sheet;
    public static final int consumeInsetsView = de.mycrafty.mycrafty.R.id.consumeInsetsView;
    public static final int content_one = de.mycrafty.mycrafty.R.id.content_one;
    public static final int content_two = de.mycrafty.mycrafty.R.id.content_two;
    public static final int header_one = de.mycrafty.mycrafty.R.id.header_one;
    public static final int header_two = de.mycrafty.mycrafty.R.id.header_two;
    public static final int progress_bar = de.mycrafty.mycrafty.R.id.progress_bar;
    public static final int starting_account_value_text_view = de.mycrafty.mycrafty.R.id.starting_account_value_text_view;
    public static final int tablet_value_list_recycler = de.mycrafty.mycrafty.R.id.tablet_value_list_recycler;
    public static final int title_one = de.mycrafty.mycrafty.R.id.title_one;
    public static final int title_two = de.mycrafty.mycrafty.R.id.title_two;
    public static final int employeesRecyclerView = de.mycrafty.mycrafty.R.id.employeesRecyclerView;
    public static final int employeesTitleText = de.mycrafty.mycrafty.R.id.employeesTitleText;
    public static final int employeesTransferButton = de.mycrafty.mycrafty.R.id.employeesTransferButton;
}
