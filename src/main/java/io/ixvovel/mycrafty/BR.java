/*
 * Holds the int ids of the data-binding variables, one per name, counting up by one from 0 with no
 * gaps. Binding classes dispatch on these ids in setVariable. Adding a variable that sorts earlier
 * shifts every id after it. Code must therefore use the constants, never the literal numbers.
 */
package io.ixvovel.mycrafty;

/**
 * Ids of the data-binding variables, in alphabetical order as the data-binding compiler numbers
 * them. The binding classes pass these numbers to notifyPropertyChanged and setVariable.
 */
public class BR {
  /**
   * Passing id 0 to notifyPropertyChanged signals that every bound property changed.
   */
  public static final int _all = 0;
  public static final int activity = 1;
  public static final int addressText = 2;
  public static final int autoSnapper = 3;
  public static final int billingText = 4;
  public static final int cardBackgroundColor = 5;
  public static final int channel = 6;
  public static final int colorResId = 7;
  public static final int directUserStatus = 8;
  public static final int email = 9;
  public static final int employeeText = 10;
  public static final int fileData = 11;
  public static final int hasNewInvitation = 12;
  public static final int hasNewMessage = 13;
  public static final int icon = 14;
  /**
   * Names sort by character code, so uppercase letters come before lowercase ones. For example,
   * inSelectionMode is 15 and infoText is 16, because 'S' sorts before 'f'.
   */
  public static final int inSelectionMode = 15;
  public static final int infoText = 16;
  public static final int isAccessFeatureEnabled = 17;
  public static final int isAddMode = 18;
  public static final int isAddingToPartners = 19;
  public static final int isAdmin = 20;
  public static final int isAlreadyInvited = 21;
  public static final int isCompanyOwner = 22;
  public static final int isCreationMode = 23;
  public static final int isEditMode = 24;
  public static final int isProjectCreation = 25;
  public static final int isSelected = 26;
  public static final int liveTracking = 27;
  public static final int location = 28;
  public static final int md = 29;
  public static final int member = 30;
  public static final int messageListViewModel = 31;
  public static final int name = 32;
  public static final int organization = 33;
  public static final int organizationViewModel = 34;
  public static final int partnerVM = 35;
  public static final int pausedColor = 36;
  public static final int project = 37;
  public static final int runningColor = 38;
  public static final int sameAsPrevious = 39;
  public static final int selectedColorResId = 40;
  public static final int showPendingHeader = 41;
  public static final int statusTint = 42;
  public static final int subElementCount = 43;
  public static final int subProjectCount = 44;
  public static final int subtitle = 45;
  public static final int textRes = 46;
  public static final int uri = 47;
  public static final int usersRole = 48;
  public static final int viewModel = 49;
  /**
   * This is the highest id, 50, so there are 51 ids in all, counting _all.
   */
  public static final int workType = 50;
}
