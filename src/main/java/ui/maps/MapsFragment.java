/*
 * Lets the user pick an address on a map and returns it to the calling activity as a result. On
 * creation it requests fine location permission if it is missing and registers mapCallback on the
 * injected LocationMapController. The map is set up on resume when permission is present, or when
 * the permission callback reports a grant. Once the map loads, the camera moves to the
 * LocationProvider's coordinates. Each camera target change is reverse-geocoded, and the first
 * Address found is stored in selectedAddress and shown on the confirm button. Confirming puts that
 * Address into the result intent under MAPS_DATA_KEY and finishes the activity.
 */
package ui.maps;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import io.ixvovel.mycrafty.utils.logging.Logger;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequest;
import permission.PermissionUtils;

import app.auth.LocationMapController;

import app.location.LocationProvider;

import app.ui.binding.MapsBinding;

/**
 * Zeigt eine Karte, auf der der Nutzer eine Adresse auswählen kann.
 */
public class MapsFragment extends InjectableFragment {
    /**
     * confirmSelection stores the chosen Address in the result intent under this extra key, and
     * the caller must read the result with the same key.
     */
    public static final String MAPS_DATA_KEY = "MapsFragment.MAPS_DATA_KEY";

    public static MapsFragment newInstance() {
        return new MapsFragment();
    }

    public MapsFragment() {
        // Required empty public constructor
    }

    private MapsBinding binding;

    /**
     * Stays null until a geocoding call returns at least one result, and confirmSelection will not
     * finish while it is null.
     */
    private Address selectedAddress;
    /**
     * These four fields are assigned from outside by MapsFragmentMembersInjector. onCreate already
     * calls mapPresenter, so injection must have happened before it runs.
     */
    protected LocationMapController mapPresenter;
    protected Geocoder geocoder;
    protected LocationProvider locationSource;
    /**
     * This fragment is added to the R.id.map container only when the child fragment manager holds
     * nothing there yet.
     */
    protected SupportMapFragment mapFragment;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the toolbar's home item, which closes the
        // activity.
        setHasOptionsMenu(true);

        // Berechtigung anfordern, falls sie noch nicht erteilt wurde
        if (! PermissionUtils.isGranted(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // When permission is already granted, no callback runs here, and onResume sets up the
            // map instead.
            PermissionRequest.with(requireContext())
                .setPermissionListener(permissionCallback)
                .setDeniedMessage(getString(R.string.fragment_map_permission_denied))
                .setPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
        }

        // Registered on each creation so that map-loaded and camera events reach this instance's
        // mapCallback.
        mapPresenter.setLocationCallback(mapCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MapsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupToolbar(getString(R.string.fragment_map_title));

        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override public void onResume() {
        super.onResume();
        // This check runs on every return to the foreground, so a permission granted meanwhile
        // enables the button and sets up the map. Without permission the confirm button stays
        // disabled.
        if (mapPresenter.hasLocationPermission()) {
            binding.confirmButton.setEnabled(true);
            mapPresenter.setupGoogleMap(getSupportMapFragment());
        } else {
            binding.confirmButton.setEnabled(false);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Aktuelle Geo-Koordinaten des Standortanbieters
     */
    private Location getCurrentLocation() {
        // Builds a fresh Location from only the provider's latitude and longitude. The provider
        // string is just a label, and no time or accuracy is set.
        Location location = new Location("MapsFragment.PROVIDER_NAME");
        location.setLatitude(locationSource.getLatitude());
        location.setLongitude(locationSource.getLongitude());
        return location;
    }

    /**
     * Das Gestaltungselement, in dem die Karte dargestellt wird
     */
    private SupportMapFragment getSupportMapFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Reuses a map fragment already in R.id.map, for example after recreation, so none is
        // added twice. Otherwise the injected mapFragment is added and returned at once, although
        // the commit is applied asynchronously.
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        if (mapFragment == null) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.map, this.mapFragment)
                    .commit();
            return this.mapFragment;
        }
        return mapFragment;
    }

    private void goBack() {
        finishActivity();
    }

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    public void confirmSelection() {
        Intent resultIntent = new Intent();
        // Without a resolved address, the user only sees an error toast and the activity stays
        // open.
        if (selectedAddress == null) {
            Toast.makeText(getContext(), getString(R.string.fragment_map_error), Toast.LENGTH_SHORT).show();
            return;
        }
        resultIntent.putExtra(MAPS_DATA_KEY, selectedAddress);
        // The caller has to check for result code 951. The activity is finished right after so
        // that the result is delivered.
        requireActivity().setResult(951, resultIntent);
        finishActivity();
    }

    // ------------------------------
    // Berechtigung (permission) anfordern
    // ------------------------------
    private final PermissionCallback permissionCallback = new PermissionCallback() {
        // Runs when the user grants the permission requested in onCreate, and does the same as
        // onResume does when permission is present.
        @Override public void onPermissionGranted() {
            mapPresenter.setupGoogleMap(getSupportMapFragment());
            binding.confirmButton.setEnabled(true);
        }

        @Override public void onPermissionDenied(List<String> deniedPermissions) {
            binding.confirmButton.setEnabled(false);
        }
    };

    // ----------------------------
    // Provide address of from geo-coordinates
    // ----------------------------
    private final LocationMapController.MapListener mapCallback = new LocationMapController.MapListener() {
        @Override public void onMapLoaded() {
            mapPresenter.setPosition(getCurrentLocation());
        }

        @Override public void onCameraTargetChanged(LatLng target) {
            try {
                // Asks for at most one address for the new camera target. The call is synchronous
                // and can throw, for example an IOException when geocoding is unavailable, and
                // such errors are only logged.
                List<Address> addresses = MapsFragment.this.geocoder.getFromLocation(target.latitude, target.longitude, 1);
                // An empty result leaves the previous selectedAddress and button text unchanged.
                if (addresses.isEmpty()) {
                    return;
                }
                // Immer die erste gefundene Adresse
                Address a = addresses.get(0);
                // The first address line is shown on the confirm button, so the user sees what
                // will be returned.
                binding.confirmButton.setText(a.getAddressLine(0));
                selectedAddress = a;
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
    };
}
