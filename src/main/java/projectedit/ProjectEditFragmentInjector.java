/*
 * Assigns the fragment's dependencies by writing its injected fields directly. Each static method
 * sets one field, and it works only because this class is in the fragment's package, where the
 * package-private eventBus field is visible.
 */
package projectedit;

import app.auth.ProjectListController;

import analytics.AnalyticsTracker;

import app.datepicker.DatePickerFragment;


public final class ProjectEditFragmentInjector {
  public static void injectEventBus(ProjectEditFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDatePicker(ProjectEditFragment instance,
      DatePickerFragment.Launcher datePicker) {
    instance.datePicker = datePicker;
  }

  public static void injectProjectRepository(ProjectEditFragment instance,
      ProjectListController projectRepository) {
    instance.projectRepository = projectRepository;
  }
}
