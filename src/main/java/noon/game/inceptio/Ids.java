/*
 * Assigns 135 names int constants that together take every value from 2131361792 to 2131361926
 * once, grouped by blank lines rather than by value. Each is a compile-time constant, so its
 * number is copied into any reading class when that class is compiled. A new constant given a
 * number in that range would duplicate one here.
 */
package noon.game.inceptio;

public final class Ids {
    /**
     * This group mixes a run from CategoryIcon at 2131361812 to InputElementEquals at 2131361828
     * with outliers. Examples are OutputElements at 2131361834 and SelectNewElement at 2131361910,
     * which sits numerically beside SelectElementTextView further down.
     */
    public static final int CategoryIcon = 2131361812;
    public static final int CategoryLocked = 2131361813;
    public static final int CategoryTitle = 2131361814;
    public static final int ColorBoxSubtitle = 2131361816;
    public static final int ColorBoxTable = 2131361815;
    public static final int ColorBoxEditText = 2131361817;
    public static final int ColorBoxOkButton = 2131361818;
    public static final int CreditViewMain = 2131361819;
    public static final int CreditViewElements = 2131361820;
    public static final int adView = 2131361821;
    public static final int NewCombinationTitle = 2131361822;
    public static final int logo = 2131361823;
    public static final int InputLayout = 2131361824;
    public static final int InputElement1 = 2131361825;
    public static final int InputElementAdd = 2131361826;
    public static final int InputElement2 = 2131361827;
    public static final int InputElementEquals = 2131361828;
    public static final int OutputElements = 2131361834;
    public static final int ElementName = 2131361837;
    public static final int ElementEnd = 2131361839;
    /**
     * ElementStart at 2131361838 is one below ElementEnd at 2131361839. ElementFailure, declared
     * at the end of this group, fills 2131361840 between ElementEnd and ElementColor.
     */
    public static final int ElementStart = 2131361838;
    public static final int ElementColor = 2131361841;
    public static final int ElementIcon = 2131361842;
    public static final int SelectNewElement = 2131361910;
    /**
     * The lowest value of the class, 2131361792, starts a run of twenty names up to monochrome at
     * 2131361811, just below CategoryIcon.
     */
    public static final int none = 2131361792;
    public static final int normal = 2131361793;
    public static final int satellite = 2131361794;
    public static final int terrain = 2131361795;
    public static final int hybrid = 2131361796;
    public static final int holo_dark = 2131361797;
    public static final int holo_light = 2131361798;
    public static final int production = 2131361799;
    public static final int sandbox = 2131361800;
    public static final int strict_sandbox = 2131361801;
    public static final int buyButton = 2131361802;
    public static final int selectionDetails = 2131361803;
    public static final int match_parent = 2131361804;
    public static final int wrap_content = 2131361805;
    public static final int buy_with_google = 2131361806;
    public static final int buy_now = 2131361807;
    public static final int book_now = 2131361808;
    public static final int classic = 2131361809;
    public static final int grayscale = 2131361810;
    public static final int monochrome = 2131361811;
    public static final int ElementFailure = 2131361840;

    /**
     * The menu group spans 2131361919 to 2131361926, the top of the range. action_settings at
     * 2131361921 sits between MenuCredits and MenuGuessedCombinations.
     */
    public static final int action_settings  = 2131361921;
    public static final int MenuPreferences  = 2131361919;
    public static final int MenuCredits = 2131361920;
    public static final int MenuGuessedCombinations = 2131361922;
    public static final int MenuEditGame = 2131361923;
    public static final int MenuSendGame = 2131361924;
    public static final int MenuSort = 2131361925;
    public static final int MenuHideTerminals = 2131361926;

    /**
     * premiumIcon at 2131361894 is lower than becomePremium at 2131361895, and with
     * menu_background these three fill 2131361894 to 2131361896.
     */
    public static final int becomePremium = 2131361895;
    public static final int premiumIcon = 2131361894;
    public static final int menu_background = 2131361896;

    /**
     * MenuCopyright at 2131361897 precedes MenuVersion at 2131361898, and SocialButtons continues
     * at 2131361899. GameButtons and CreateGame take 2131361903 and 2131361904, after
     * WebSiteButton.
     */
    public static final int MenuVersion = 2131361898;
    public static final int MenuCopyright = 2131361897;

    public static final int GameButtons = 2131361903;
    public static final int CreateGame = 2131361904;

    public static final int SocialButtons = 2131361899;
    public static final int FacebookButton = 2131361900;
    public static final int TwitterButton = 2131361901;
    public static final int WebSiteButton = 2131361902;

    /**
     * This group covers 2131361870 to 2131361893 without a gap, starting from CreditsTitle even
     * though CreditsListView is declared first. IntroductionPuzzleAuthor at 2131361876 also
     * precedes its label at 2131361877.
     */
    public static final int CreditsListView = 2131361872;
    public static final int CreditsDivider = 2131361871;
    public static final int CreditsTitle = 2131361870;
    public static final int IntroductionLayout = 2131361873;
    public static final int MiniLogo = 2131361874;
    public static final int IntroductionTitle = 2131361875;
    public static final int IntroductionPuzzleAuthorLabel = 2131361877;
    public static final int IntroductionPuzzleAuthor = 2131361876;
    public static final int IntroductionText = 2131361878;
    public static final int PlayGame = 2131361879;
    public static final int IntroductionGameStats = 2131361880;
    public static final int GameListTitle = 2131361881;
    public static final int GameListView = 2131361882;
    public static final int GuessedCombinationsTitle = 2131361883;
    public static final int CombinationListView = 2131361884;
    public static final int ImagesTitle = 2131361885;
    public static final int ImageGrid = 2131361886;
    public static final int AdsImage = 2131361887;
    public static final int AdsTitle = 2131361888;
    public static final int AdsTagline = 2131361889;
    public static final int AdsCloseButton = 2131361890;
    public static final int Gameboard = 2131361891;
    public static final int ShowDetail = 2131361892;
    public static final int DeleteButton = 2131361893;

    /**
     * These thirteen names occupy 2131361855 to 2131361869 except 2131361856 and 2131361867. Those
     * two belong to GameStartLabel and imageView1, which are declared later.
     */
    public static final int CategoriesScroll = 2131361869;
    public static final int GameCategories = 2131361868;
    public static final int AddButton = 2131361864;
    public static final int ElementsGridView = 2131361865;
    public static final int ElementImage = 2131361866;
    public static final int ElementMosaic = 2131361862;
    public static final int Elimination = 2131361861;
    public static final int ElementFilter = 2131361863;
    public static final int GameStartElements = 2131361857;
    public static final int GameAddStartElementButton = 2131361855;
    public static final int CreateGameButton = 2131361858;
    public static final int TimeLimitCheckbox = 2131361859;
    public static final int TimeLimit = 2131361860;

    /**
     * PreviousButton to GameIntroduction take 2131361851 to 2131361854. GameStartLabel fills
     * 2131361856, between GameAddStartElementButton and GameStartElements.
     */
    public static final int PreviousButton = 2131361851;
    public static final int NextButton = 2131361852;
    public static final int GameIntroductionLabel = 2131361853;
    public static final int GameIntroduction = 2131361854;
    public static final int GameStartLabel = 2131361856;

    /**
     * GameViewIcon to GameViewDescription run from 2131361911 to 2131361917. noonLogo at
     * 2131361918 bridges them to the menu group starting at 2131361919.
     */
    public static final int GameViewIcon = 2131361911;
    public static final int GameViewTitle = 2131361912;
    public static final int GameViewLevelEasy = 2131361913;
    public static final int GameViewLevelMedium = 2131361914;
    public static final int GameViewLevelHard = 2131361915;
    public static final int GameViewState = 2131361916;
    public static final int GameViewDescription = 2131361917;
    /**
     * SelectElementTextView, positiveButton, negativeButton, message and content fill 2131361905
     * to 2131361909 in mostly falling order.
     */
    public static final int SelectElementTextView = 2131361909;
    public static final int positiveButton = 2131361907;
    public static final int negativeButton = 2131361908;
    public static final int message = 2131361906;
    public static final int content = 2131361905;
    public static final int imageView1 = 2131361867;
    public static final int noonLogo = 2131361918;
    /**
     * From here the values fill gaps left by the first group, such as 2131361836 between
     * OutputElements and ElementName. NewGameTitle to NewGameButtons cover 2131361845 to
     * 2131361850.
     */
    public static final int ElementNameLabel = 2131361836;
    public static final int CreateButton = 2131361830;
    public static final int CancelButton = 2131361831;
    public static final int CreateElementButton = 2131361843;
    public static final int CancelElementButton = 2131361844;
    public static final int ScrollOutputs = 2131361833;
    public static final int NewElementTitle = 2131361835;
    public static final int NewGameTitle = 2131361845;
    public static final int NewGameButtons = 2131361850;
    public static final int GameDescriptionLabel = 2131361848;
    public static final int GameDescription = 2131361849;
    public static final int GameTitleLabel = 2131361846;
    public static final int GameTitle = 2131361847;

    /**
     * ButtonLayout and OutputAddButton take 2131361829 and 2131361832, two of the gaps between
     * InputElementEquals at 2131361828 and OutputElements at 2131361834. CreateButton,
     * CancelButton and ScrollOutputs fill the rest.
     */
    public static final int ButtonLayout = 2131361829;
    public static final int OutputAddButton = 2131361832;

}
