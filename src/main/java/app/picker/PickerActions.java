/*
 * Builds the ordered list of integer action codes that a picker sheet shows, chosen by picker
 * type, calling screen and item quantity, plus a fixed list of forward targets. The codes are
 * plain ints, and PickerFragment maps them to icons and labels.
 */
package app.picker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class PickerActions {
    /**
     * Forward-target codes sit above the 0–14 range of ordinary actions, so they never collide
     * with them in the fragment's icon and label lookups.
     */
    public static final int FORWARD_CHAT_LOCALE_ACTION = 110;
    public static final int FORWARD_CHAT_ACTION = 111;
    public static final int FORWARD_PROJECT_ACTION = 1112;

    /**
     * Unknown picker types give an empty list. Example: type 4, screen 1 and quantity 1 add 7, 10,
     * 8, 11, 6, 13, 14 and 12, and sorting returns 6, 7, 8, 10, 11, 12, 13, 14. With quantity 0,
     * as when no quantity was passed, 6, 13 and 14 drop out.
     */
    public static ArrayList<Integer> actionsFor(int pickerType, int callingScreen, int quantity){
        ArrayList<Integer> actions = new ArrayList<>();// sorted in natural order finally!

        switch (pickerType){
            case 1:
                if(callingScreen == 1)
                    actions.add(5); // new folder
                actions.add(0); // camera
                actions.add(1); // video
                actions.add(2); // scan
                actions.add(3); // gallery
                actions.add(4); // file
                break;
            case 4:
                actions.add(7); // edit
                // falls through
            case 2:
                if(callingScreen == 1){
                    actions.add(10); // copy
                    actions.add(8); // move
                    actions.add(11); // forward
                }
                if(quantity == 1) {
                    actions.add(6); // rename
                    actions.add(13); // open
                    actions.add(14); // share
                }
                actions.add(12); // delete
                break;
            // Type 5 on screen 1 adds 9 and then shares the type 3 rows, so quantity 2 gives 8, 9,
            // 12.
            case 5:
                if(callingScreen == 1)
                    actions.add(9); // access
                // falls through
            case 3:
                if(quantity == 1)
                    actions.add(6); // rename
                actions.add(12); // delete
                actions.add(8); // move
                break;
            case 6:
                actions.add(FORWARD_CHAT_ACTION); // forward to chat
                actions.add(FORWARD_PROJECT_ACTION); // forward to project
                break;
            default:
                break;
        }
        // Sorting makes the display order independent of the order of adds, so the fall-through
        // cases can add rows in any sequence.
        Collections.sort(actions);// sort in natural order
        return actions;
    }

    public static ArrayList<Integer> getForwardList(){
        return new ArrayList<>(Arrays.asList(FORWARD_CHAT_LOCALE_ACTION, FORWARD_CHAT_ACTION, FORWARD_PROJECT_ACTION));
    }
}
