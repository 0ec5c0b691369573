// Stand-in for authlib's GameProfile, only to build, run and test the mod here.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
