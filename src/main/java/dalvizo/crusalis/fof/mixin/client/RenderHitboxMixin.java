/*
 * Replaces the hooked hitbox drawing for the single player the local user is aiming at, while
 * FofState is enabled. getTargetedPlayer picks that player, and the relation picks the outline
 * color through ColorUtil. The method then draws the interpolated box, an optional riding plate,
 * an eye-level slice and a short look ray before cancelling the original draw. Any other entity,
 * and any call while disabled, falls through to normal rendering.
 */
package dalvizo.crusalis.fof.mixin.client;

import java.awt.Color;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12155;
import net.minecraft.class_12179;
import net.minecraft.class_12180;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_9848;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dalvizo.crusalis.fof.ColoringMode;
import dalvizo.crusalis.fof.FofConfig;
import dalvizo.crusalis.fof.FofState;
import dalvizo.crusalis.fof.NametagRelation;
import dalvizo.crusalis.fof.dynmap.Relation;
import dalvizo.crusalis.fof.dynmap.RelationUtils;
import dalvizo.crusalis.fof.hitbox.ColorUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_12155.class)
public class RenderHitboxMixin {

    /**
     * Reach of the fallback ray cast, which also caps which hits count as closest.
     */
    private static final double MAX_TARGET_DISTANCE = 256.0;

    @Inject(at = @At("HEAD"), method = "method_75432(Lnet/minecraft/class_1297;FZ)V", cancellable = true)
    private void onDrawHitbox(class_1297 entity, float tickProgress, boolean inLocalServer, CallbackInfo ci) {
        if (!FofState.isEnabled()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Entities of any other type return early without cancelling, so their default hitbox
        // still draws.
        if (entity.method_5864() != class_1299.field_6097) return;

        class_1657 targetedPlayer = getTargetedPlayer(client);
        // Only the one matching player is restyled; everyone else draws normally.
        if (targetedPlayer == null || entity != targetedPlayer) return;

        String playerName = targetedPlayer.method_7334().name();
        Relation relation;
        // In TEXT_DISPLAY mode the nametag is tried first, and RelationUtils is used only when
        // detect returns null; other modes go straight to RelationUtils.
        if (FofConfig.coloringMode == ColoringMode.TEXT_DISPLAY) {
            relation = NametagRelation.detect(targetedPlayer);
            if (relation == null) {
                relation = RelationUtils.getPlayerRelation(playerName);
            }
        } else {
            relation = RelationUtils.getPlayerRelation(playerName);
        }
        Color relationColor = ColorUtil.getColorForRelation(relation);

        // Arguments run alpha, red, green, blue as unit floats, so ally red 0x55 becomes 85/255 ≈
        // 0.333; read this way, the later constants are opaque yellow, red and blue.
        int hitboxColor = class_9848.method_61318(
                relationColor.getAlpha() / 255.0f,
                relationColor.getRed() / 255.0f,
                relationColor.getGreen() / 255.0f,
                relationColor.getBlue() / 255.0f
        );

        class_243 entityPos = entity.method_73189();
        class_243 lerpedPos = entity.method_30950(tickProgress);
        // The offset moves the bounding box to the interpolated position, so the outline follows
        // movement between ticks.
        class_243 lerpOffset = lerpedPos.method_1020(entityPos);

        class_238 box = entity.method_5829().method_997(lerpOffset);

        class_12180.method_75541(box, class_12179.method_75535(hitboxColor));
        class_12180.method_75544(lerpedPos, hitboxColor, 2.0f);

        class_1297 vehicle = entity.method_5854();
        if (vehicle != null) {
            // The plate takes the narrower width: a 0.6-wide rider on a 1.4-wide vehicle gives
            // halfWidth 0.3, a plate 0.6 across and 0.0625 tall.
            float halfWidth = Math.min(vehicle.method_17681(), entity.method_17681()) / 2.0f;
            float plateHeight = 0.0625f;

            class_243 ridingPos = vehicle.method_52538(entity).method_1019(lerpOffset);

            // Thin plate marking where the entity is attached to its vehicle
            class_238 yellowBox = new class_238(
                    ridingPos.field_1352 - halfWidth, ridingPos.field_1351, ridingPos.field_1350 - halfWidth,
                    ridingPos.field_1352 + halfWidth, ridingPos.field_1351 + plateHeight, ridingPos.field_1350 + halfWidth
            );
            int yellowColor = class_9848.method_61318(1.0f, 1.0f, 1.0f, 0.0f);
            class_12180.method_75541(yellowBox, class_12179.method_75535(yellowColor));
        }

        float eyeHeight = entity.method_5751();
        // The slice spans eyeHeight ± 0.01 above the box bottom, 0.02 thick, across the full box
        // width and depth.
        double halfThickness = 0.01;

        // Thin slice of the hitbox at eye level
        class_238 eyeHeightBox = new class_238(
                box.field_1323, box.field_1322 + eyeHeight - halfThickness, box.field_1321,
                box.field_1320, box.field_1322 + eyeHeight + halfThickness, box.field_1324
        );
        int redColor = class_9848.method_61318(1.0f, 1.0f, 0.0f, 0.0f);
        class_12180.method_75541(eyeHeightBox, class_12179.method_75535(redColor));

        class_243 eyeStart = lerpedPos.method_1031(0.0, eyeHeight, 0.0);
        class_243 lookVec = entity.method_5828(tickProgress);
        // The ray starts at eye height over the interpolated position and runs two look vectors
        // out.
        class_243 eyeEnd = eyeStart.method_1019(lookVec.method_1021(2.0));
        int eyeRayColor = class_9848.method_61318(1.0f, 0.0f, 0.0f, 1.0f);
        class_12180.method_75555(eyeStart, eyeEnd, eyeRayColor);

        // Cancelling only here skips the original hitbox just when the custom shapes were drawn;
        // every early return leaves it in place.
        ci.cancel();
    }

    private class_1657 getTargetedPlayer(class_310 client) {
        class_1297 crosshairTarget = client.field_1692;
        if (crosshairTarget instanceof class_1657 player) return player;

        // Fall back to a long-range ray cast against every other player's hitbox
        class_243 eyePos = client.field_1724.method_5836(1.0f);
        class_243 lookVec = client.field_1724.method_5828(1.0f);
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(MAX_TARGET_DISTANCE));

        class_1657 closestPlayer = null;
        // The ray runs 256 look vectors from the local player's eyes, and starting at the maximum
        // keeps only closer hits; null means nothing intersected.
        double closestDistance = MAX_TARGET_DISTANCE;

        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) continue;
            // Each box grows by 0.1 on every side, so a ray passing just outside a player still
            // selects them.
            class_238 box = player.method_5829().method_1014(0.1);
            Optional<class_243> intersection = box.method_992(eyePos, endPos);
            if (intersection.isPresent()) {
                double distance = eyePos.method_1022(intersection.get());
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestPlayer = player;
                }
            }
        }
        return closestPlayer;
    }
}
