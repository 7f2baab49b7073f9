package com.talvora.nokialumiaringtones.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part: Android's getIdentifier takes a name written as a reference, "@raw/name", as the
 * app's adapters write it, but Robolectric's port of the lookup does not skip the '@'. This
 * shadow does, and leaves the rest to Robolectric.
 */
@Implements(Resources.class)
public class ShadowResourceNameResources extends ShadowResources {

	@RealObject
	private Resources realResources;

	@Implementation
	protected int getIdentifier(String name, String defType, String defPackage) {
		return reflector(ResourcesReflector.class, realResources)
				.getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		int getIdentifier(String name, String defType, String defPackage);
	}
}
