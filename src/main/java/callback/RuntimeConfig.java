package callback;

/**
 * Settings that the application hands to the ad manager when it is created
 * (AdApplication.createRuntimeConfig); the ad config itself comes from the app's assets.
 */
public class RuntimeConfig {
}
