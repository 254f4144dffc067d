package provider;

import com.pelbevik.hotelan.client.IrqDestinationList.IrqDestinationListResponse;
import com.pelbevik.hotelan.client.IrqDestinationZoneList.IrqDestinationZoneListResponse;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.IrqVillaAvailablePriceResponse;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.Villa;
import com.pelbevik.hotelan.client.IrqVillaConfirmReservation.IrqVillaConfirmReservationResponse;
import com.pelbevik.hotelan.client.IrqVillaPreReservation.IrqVillaPreReservationResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * STAND-IN for the Hotelan villa web service, which is outside this program. It runs in process
 * on the destinations, zones, facilities, types and villas of hotelan-villas.txt (texts in es and
 * en), computes availability and prices from the nights and guests, and keeps its
 * pre-reservations until they are confirmed.
 */
public class HotelanService {
	public static final List<String> IDIOMAS = Arrays.asList("es", "en");
	private static final List<String[]> filas = new ArrayList<String[]>();
	private static final Hashtable<String, IrqVillaPreReservationResponse> prereservas = new Hashtable<String, IrqVillaPreReservationResponse>();
	private static int localizador = 5000;

	static {
		for (String line : Datos.lineas("hotelan-villas.txt"))
			filas.add(line.split("\\|"));
	}

	// Code to name in the language, of the rows whose first columns are claves
	private static LinkedHashMap<String, String> nombres(String idioma, String... claves) {
		LinkedHashMap<String, String> ret = new LinkedHashMap<String, String>();
		int i = Math.max(IDIOMAS.indexOf(idioma), 0);
		for (String[] f : filas)
			if (Arrays.asList(f).subList(0, claves.length).equals(Arrays.asList(claves)))
				ret.put(f[claves.length], f[claves.length + 1 + i]);
		return ret;
	}

	public static IrqDestinationListResponse getDestinationList(String idioma) {
		IrqDestinationListResponse ret = new IrqDestinationListResponse();
		ret.destination = nombres(idioma, "D");
		return ret;
	}

	public static IrqDestinationZoneListResponse getDestinationZoneList(String idioma, String destinationId) {
		IrqDestinationZoneListResponse ret = new IrqDestinationZoneListResponse();
		ret.zone = nombres(idioma, "Z", destinationId);
		return ret;
	}

	public static LinkedHashMap<String, String> getFacilities(String idioma) {
		return nombres(idioma, "F");
	}

	public static LinkedHashMap<String, String> getHotelTypes(String idioma) {
		return nombres(idioma, "T");
	}

	private static String[] villa(String id) {
		for (String[] f : filas)
			if (f[0].equals("V") && f[1].equals(id))
				return f;
		return null;
	}

	public static ArrayList<String> getVillaIds() {
		return new ArrayList<String>(nombres("es", "V").keySet());
	}

	public static Villa getVilla(String id, String idioma) {
		String[] f = villa(id);
		if (f == null)
			return null;
		Villa v = new Villa();
		v.id = f[1];
		v.name = f[2];
		v.destinationId = f[3];
		v.zoneId = f[4];
		v.typeId = f[5];
		v.type = getHotelTypes(idioma).get(f[5]);
		for (String fac : f[6].split(","))
			v.facilities.add(getFacilities(idioma).get(fac));
		v.description = f[7 + Math.max(IDIOMAS.indexOf(idioma), 0)];
		return v;
	}

	// Null when the room or board is unknown or the room too small (infants take no place)
	private static Double precio(String[] f, String roomId, String boardId, int noches, int huespedes) {
		for (String room : f[9].split(";"))
			for (String board : f[10].split(";")) {
				String[] r = room.split(":"), b = board.split(":");
				if (r[0].equals(roomId) && b[0].equals(boardId) && Integer.parseInt(r[1]) >= huespedes)
					return (Double.parseDouble(r[2]) + Double.parseDouble(b[1]) * huespedes) * noches;
			}
		return null;
	}

	// The villa, or else those of the destination and zone, each with its cheapest room and board
	public static IrqVillaAvailablePriceResponse getVillaAvailablePrice(String hotelId, String destinationId, String zoneId, int nights, int adults, int children) {
		IrqVillaAvailablePriceResponse ret = new IrqVillaAvailablePriceResponse();
		for (String[] f : filas) {
			boolean busca = hotelId != null && !hotelId.isEmpty() ? f[1].equals(hotelId) : f[3].equals(destinationId) && (zoneId == null || zoneId.isEmpty() || f[4].equals(zoneId));
			if (!f[0].equals("V") || !busca || nights < 1)
				continue;
			for (String room : f[9].split(";")) {
				Villa v = new Villa();
				v.id = f[1];
				v.roomId = room.split(":")[0];
				v.boardId = f[10].split(":")[0];
				v.price = precio(f, v.roomId, v.boardId, nights, adults + children);
				if (v.price != null) {
					ret.getVilla().add(v);
					break;
				}
			}
		}
		return ret;
	}

	public static IrqVillaPreReservationResponse getIrqVillaPreReservation(String hotelId, int nights, String roomId, String boardId, int adults, int children) throws Exception {
		String[] f = villa(hotelId);
		Double precio = f == null ? null : precio(f, roomId, boardId, nights, adults + children);
		if (precio == null || nights < 1)
			throw new Exception("Hotelan: no such villa, room and board for " + (adults + children) + " guests");
		IrqVillaPreReservationResponse ret = new IrqVillaPreReservationResponse();
		ret.reserveId = "PRE" + UUID.randomUUID().toString().substring(0, 8);
		ret.cs = UUID.randomUUID().toString().substring(0, 6);
		ret.price = precio;
		prereservas.put(ret.reserveId, ret);
		return ret;
	}

	public static synchronized IrqVillaConfirmReservationResponse getIrqVillaConfirmReservation(String reserveId, String cs) {
		IrqVillaConfirmReservationResponse ret = new IrqVillaConfirmReservationResponse();
		IrqVillaPreReservationResponse pre = prereservas.get(reserveId);
		if (pre == null || !pre.cs.equals(cs)) {
			ret.error = "Reservation " + reserveId + " refused: unknown or wrong check code";
			return ret;
		}
		prereservas.remove(reserveId);
		ret.confirmed = true;
		ret.locata = "HL-" + (++localizador);
		return ret;
	}
}
