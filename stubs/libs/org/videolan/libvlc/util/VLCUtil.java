// Stands in for LibVLC's VLCUtil: the machine specs, here only the JVM's processor count.
package org.videolan.libvlc.util;

public class VLCUtil {
    public static class MachineSpecs {
        public boolean hasArmV6, hasArmV7, hasMips;
        public float frequency, bogoMIPS;
        public int processors;
    }

    public static MachineSpecs getMachineSpecs() {
        MachineSpecs specs = new MachineSpecs();
        // Only processors is filled; LibVLC also reads CPU flags and speeds.
        specs.processors = Runtime.getRuntime().availableProcessors();
        return specs;
    }
}
