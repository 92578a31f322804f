package cymetix;

/**
 * Receives the IP packets that the VPN core sends back towards the tun device.
 */
public interface PacketFlow {
    void writePacket(byte[] packet);
}
