/*
 * Names the viewer options a settings screen can refer to.
 */
package app.settings;

public enum ViewerSetting {

    PAGE_TRANSITION,
    PAGE_LAYOUT,
    SCROLL_DIRECTION,
    THEME,
    SCREEN_AWAKE;

}
