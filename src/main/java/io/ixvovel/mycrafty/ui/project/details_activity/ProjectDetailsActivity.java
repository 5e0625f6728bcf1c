/*
 * Hosts one of three project screens inside a toolbar layout. Callers use the static open helpers,
 * which put a screen type and that screen's data into the Intent. onCreate reads the type back,
 * builds the matching fragment from the same extras and adds it to the content container. The key
 * and type constants are the only link between the helpers and onCreate, so both sides must change
 * together.
 */
package io.ixvovel.mycrafty.ui.project.details_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;

import app.ui.tagging.ChatTaggingFragment;

import ui.projectdetail.ProjectDetailFragment;

import readreport.ReadReportFragment;

public class ProjectDetailsActivity extends InjectableActivity {

  /**
   * Extra names written by the open helpers and read in onCreate; renaming one side alone leaves
   * onCreate reading null or the default.
   */
  private static final String KEY_FRAGMENT_TYPE = "KEY_FRAGMENT_TYPE";
  private static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
  private static final String KEY_MESSAGE = "KEY_MESSAGE";
  private static final String KEY_PROJECT = "KEY_PROJECT";
  private static final String KEY_EDITABLE = "KEY_EDITABLE";

  /**
   * Values stored under KEY_FRAGMENT_TYPE. onCreate treats any value other than the tagging and
   * read-report types like TYPE_DETAILS.
   */
  private static final String TYPE_DETAILS = "TYPE_DETAILS";
  private static final String TYPE_TAGGING = "TYPE_TAGGING";
  private static final String TYPE_READ_REPORT = "TYPE_READ_REPORT";

  public static void openDetails(Context context, String projectId) {
    Intent intent = new Intent(context, ProjectDetailsActivity.class);
    intent.putExtra(KEY_FRAGMENT_TYPE, TYPE_DETAILS);
    intent.putExtra(KEY_PROJECT_ID, projectId);
    context.startActivity(intent);
  }

  /**
   * The editable flag is passed on to ChatTaggingFragment; onCreate falls back to false if the
   * extra is absent.
   */
  public static void openTagging(Context context, Message message, Project project, boolean editable) {
    Intent intent = new Intent(context, ProjectDetailsActivity.class);
    intent.putExtra(KEY_FRAGMENT_TYPE, TYPE_TAGGING);
    intent.putExtra(KEY_PROJECT, project);
    intent.putExtra(KEY_MESSAGE, message);
    intent.putExtra(KEY_EDITABLE, editable);
    context.startActivity(intent);
  }

  /**
   * Same extras as openTagging but without an editable flag, because
   * ReadReportFragment.newInstance takes only message and project.
   */
  public static void openReadReport(Context context, Message message, Project project) {
    Intent intent = new Intent(context, ProjectDetailsActivity.class);
    intent.putExtra(KEY_FRAGMENT_TYPE, TYPE_READ_REPORT);
    intent.putExtra(KEY_PROJECT, project);
    intent.putExtra(KEY_MESSAGE, message);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_toolbar);
    setSupportActionBar(findViewById(R.id.toolbar));

    Intent intent = getIntent();

    // A switch on a String throws NullPointerException when the value is null, so every launch
    // needs the type extra that the open helpers set.
    String fragmentType = intent.getStringExtra(KEY_FRAGMENT_TYPE);

    Fragment fragment;
    switch (fragmentType) {
      case TYPE_TAGGING: {
        Message message = intent.getParcelableExtra(KEY_MESSAGE);
        Project project = intent.getParcelableExtra(KEY_PROJECT);
        boolean editable = intent.getBooleanExtra(KEY_EDITABLE, false);
        fragment = ChatTaggingFragment.newInstance(message, project, editable);
        break;
      }
      case TYPE_READ_REPORT: {
        Message message = intent.getParcelableExtra(KEY_MESSAGE);
        Project project = intent.getParcelableExtra(KEY_PROJECT);
        fragment = ReadReportFragment.newInstance(message, project);
        break;
      }
      // TYPE_DETAILS shares the default branch, so an unknown type still opens project details,
      // with a null project id if KEY_PROJECT_ID was never put.
      case TYPE_DETAILS:
      default: {
        String projectId = intent.getStringExtra(KEY_PROJECT_ID);
        fragment = ProjectDetailFragment.newInstance(projectId);
        break;
      }
    }
    addFragment(R.id.content_main, fragment);
  }

}
