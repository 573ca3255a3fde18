// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.sfmcsdk.modules;

/** A module of the SDK. */
public interface ModuleInterface {
}
