package security;

import android.content.Context;

import common.ServicesNotAvailableException;
import common.ServicesRepairableException;

/**
 * Stand-in for Play services' security provider installer. There are no Play services here, so
 * the platform's own provider stays in place and nothing is installed.
 */
public final class ProviderInstallerHelper {
    public static void install(Context context) throws ServicesNotAvailableException, ServicesRepairableException {
    }
}
