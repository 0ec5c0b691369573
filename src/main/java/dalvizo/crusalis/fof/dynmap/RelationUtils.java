package dalvizo.crusalis.fof.dynmap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import dalvizo.crusalis.fof.dynmap.data.NationData;
import dalvizo.crusalis.fof.dynmap.data.ResidentData;

/**
 * Resolves a player's relation to the local player from Dynmap data alone: shared town or nation,
 * and the local player's nation's explicit ally/enemy lists.
 */
@Environment(EnvType.CLIENT)
public class RelationUtils {

    /**
     * Never returns null; any missing data gives NEUTRAL. The getters may resolve the local player
     * as a side effect.
     */
    public static Relation getPlayerRelation(String targetName) {
        String clientNation = DynmapFetcher.getClientNation();
        String clientTown = DynmapFetcher.getClientTown();

        // Client info not known yet, or client has no nation.
        if (clientNation == null || clientNation.isEmpty()) {
            return Relation.NEUTRAL;
        }

        // Target's nation/town come from Dynmap resident data.
        ResidentData targetResident = DynmapFetcher.getResidentByName(targetName);
        if (targetResident == null || targetResident.getNation() == null || targetResident.getNation().isEmpty()) {
            return Relation.NEUTRAL;
        }
        String targetNation = targetResident.getNation();
        String targetTown = targetResident.getTown();

        // Same nation?
        if (clientNation.equalsIgnoreCase(targetNation)) {
            // A null own town never gives TOWN; both comparisons ignore case.
            if (clientTown != null && clientTown.equalsIgnoreCase(targetTown)) {
                return Relation.TOWN;
            }
            return Relation.NATION;
        }

        // Different nation: check our nation's ally/enemy lists.
        NationData ourNation = DynmapFetcher.getNationByName(clientNation);
        // If our nation is missing from the nations map, every foreign player is NEUTRAL.
        if (ourNation == null) {
            return Relation.NEUTRAL;
        }
        // Allies are checked before enemies, so a nation listed in both counts as ALLIED.
        for (String ally : ourNation.getAllies()) {
            if (ally.equalsIgnoreCase(targetNation)) return Relation.ALLIED;
        }
        for (String enemy : ourNation.getEnemies()) {
            if (enemy.equalsIgnoreCase(targetNation)) return Relation.ENEMIES;
        }

        return Relation.NEUTRAL;
    }
}
