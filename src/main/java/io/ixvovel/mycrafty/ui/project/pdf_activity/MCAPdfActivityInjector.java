/*
 * Static setters that each write one dependency into the matching field of a given MCAPdfActivity.
 * The activity reads analytics, company, project and ViewModel factory dependencies in onCreate,
 * so they must be set before it runs.
 */
package io.ixvovel.mycrafty.ui.project.pdf_activity;

import analytics.AnalyticsTracker;

import app.auth.CompanyManager;
import app.auth.ProjectListController;
import app.di.ViewModelFactory;

import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;

/**
 * Each setter overwrites its field unconditionally; a null argument leaves the field null.
 */
public final class MCAPdfActivityInjector {
  public static void injectEventLogger(MCAPdfActivity instance, AnalyticsTracker eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectCompanyProvider(MCAPdfActivity instance, CompanyManager companyProvider) {
    instance.companyProvider = companyProvider;
  }

  public static void injectViewModelFactory(MCAPdfActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSignatureController(MCAPdfActivity instance,
      PdfSignatureActivity.PdfSignatureLauncher signatureController) {
    instance.signatureController = signatureController;
  }

  public static void injectProjectRepository(MCAPdfActivity instance,
      ProjectListController projectRepository) {
    instance.projectRepository = projectRepository;
  }
}
