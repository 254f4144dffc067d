package provider;

import com.pelbevik.interfaces.BDL244.IBDLHotel;
import com.pelbevik.webserviceClient.BDL244.BDLContrato;
import com.pelbevik.webserviceClient.BDL244.BDLDisponibilidad;
import com.pelbevik.webserviceClient.BDL244.BDLDistribucion;
import com.pelbevik.webserviceClient.BDL244.BDLHotel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN for the BDL hotel booking web service, which is outside this program. It runs in
 * process on the few hotels of bdl-hotels.txt and computes every answer from the request:
 * availability and prices from the nights and guests, blocked, confirmed and cancelled bookings.
 */
public class BDLService {
	private static final int HOTELES_POR_PAGINA = 10;
	private static final LinkedHashMap<String, String[]> hoteles = new LinkedHashMap<String, String[]>();
	private static final Hashtable<String, BDLHotel> bloqueadas = new Hashtable<String, BDLHotel>();
	private static final Hashtable<String, BDLHotel> confirmadas = new Hashtable<String, BDLHotel>();
	private static int localizador = 1000;

	static {
		for (String line : Datos.lineas("bdl-hotels.txt"))
			hoteles.put(line.split("\\|")[0], line.split("\\|", -1));
	}

	public static BDLHotel getHotel(String codigo) {
		String[] d = hoteles.get(codigo);
		if (d == null)
			return null;
		BDLHotel h = new BDLHotel();
		h.codigo = d[0];
		h.nombre = d[1];
		h.latitud = d[3];
		h.longitud = d[4];
		BDLContrato c = new BDLContrato();
		c.codigoClasificacion = d[5];
		c.nombre = d[6];
		if (!d[7].isEmpty())
			c.comentarios.addAll(Arrays.asList(d[7].split(";")));
		h.contratos.add(c);
		return h;
	}

	public static ArrayList<IBDLHotel> getDestinationHotels(String zona) {
		ArrayList<IBDLHotel> ret = new ArrayList<IBDLHotel>();
		for (String[] d : hoteles.values())
			if (d[2].equals(zona))
				ret.add(getHotel(d[0]));
		return ret;
	}

	// A room for each distribution (adults, children, the children's ages), of the chosen type or
	// else the cheapest one for that many guests; null when one fits no room
	private static BDLHotel oferta(String codigo, List<List<String>> distribuciones, Calendar ini, Calendar fin, List<String> seleccion) {
		BDLHotel h = getHotel(codigo);
		long noches = TimeUnit.MILLISECONDS.toDays(fin.getTimeInMillis() - ini.getTimeInMillis());
		if (h == null || noches < 1)
			return null;
		BDLContrato c = (BDLContrato) h.contratos.get(0);
		c.precio = 0d;
		for (int i = 0; i < distribuciones.size(); i++) {
			List<String> dis = distribuciones.get(i);
			BDLDistribucion d = new BDLDistribucion();
			d.adultos = Integer.parseInt(dis.get(0));
			d.ninos = Integer.parseInt(dis.get(1));
			d.edades.addAll(dis.subList(2, dis.size()));
			String[] hab = null;
			for (String room : hoteles.get(codigo)[8].split(";")) {
				String[] r = room.split(":");
				boolean elegida = seleccion == null || seleccion.size() <= i || seleccion.get(i).equals(r[0]);
				if (elegida && Integer.parseInt(r[2]) >= d.adultos + d.ninos && (hab == null || Double.parseDouble(r[3]) < Double.parseDouble(hab[3])))
					hab = r;
			}
			if (hab == null)
				return null;
			d.precio = Double.parseDouble(hab[3]) * noches;
			d.habitaciones.add(hab[1]);
			c.distribuciones.add(d);
			c.precio += d.precio;
		}
		h.precio = c.precio;
		h.fechaEntrada = ini.getTime();
		h.fechaSalida = fin.getTime();
		return h;
	}

	public static BDLDisponibilidad getDisponibilidad(List<List<String>> distribuciones, Calendar ini, Calendar fin, String numero_pagina, String zona, String codigosDeHotel) {
		BDLDisponibilidad ret = new BDLDisponibilidad();
		List<String> codigos = codigosDeHotel == null || codigosDeHotel.isEmpty() ? null : Arrays.asList(codigosDeHotel.split(","));
		for (String[] d : hoteles.values())
			if (d[2].equals(zona) && (codigos == null || codigos.contains(d[0]))) {
				BDLHotel h = oferta(d[0], distribuciones, ini, fin, null);
				if (h != null)
					ret.hoteles.add(h);
			}
		int pagina = numero_pagina == null || numero_pagina.isEmpty() ? 1 : Integer.parseInt(numero_pagina);
		int desde = Math.min((pagina - 1) * HOTELES_POR_PAGINA, ret.hoteles.size());
		ret.hoteles = new ArrayList<IBDLHotel>(ret.hoteles.subList(desde, Math.min(desde + HOTELES_POR_PAGINA, ret.hoteles.size())));
		return ret;
	}

	public static synchronized BDLHotel bloquearReserva(String codigoHotel, Calendar ini, Calendar fin, List<List<String>> distribuciones, String nombreContrato, List<String> seleccion, String token) throws Exception {
		BDLHotel h = oferta(codigoHotel, distribuciones, ini, fin, seleccion);
		if (h == null || !((BDLContrato) h.contratos.get(0)).nombre.equals(nombreContrato))
			throw new Exception("BDL: no rooms for hotel " + codigoHotel + " and contract " + nombreContrato);
		h.estado = "BLOQUEADA";
		h.token = token;
		bloqueadas.put(token, h);
		return h;
	}

	public static synchronized BDLHotel confirmarReserva(String token) throws Exception {
		BDLHotel h = bloqueadas.remove(token);
		if (h == null)
			throw new Exception("BDL: no blocked booking under " + token);
		h.estado = "CONFIRMADA";
		h.locata = "BDL-" + (++localizador);
		confirmadas.put(h.locata, h);
		return h;
	}

	// Cancelling costs the first night
	public static BDLHotel cancelValuation(String locata) throws Exception {
		BDLHotel h = confirmadas.get(locata);
		if (h == null)
			throw new Exception("BDL: no booking " + locata);
		h.gastosCancelacion = h.precio / TimeUnit.MILLISECONDS.toDays(h.fechaSalida.getTime() - h.fechaEntrada.getTime());
		return h;
	}

	public static BDLHotel cancelConfirm(String locata) throws Exception {
		BDLHotel h = cancelValuation(locata);
		confirmadas.remove(locata);
		h.estado = "CANCELADA";
		return h;
	}

	public static BDLHotel getHotelDetails(BDLHotel h) {
		h.descripcion = hoteles.get(h.codigo)[11];
		getHDetailFacilitesGrouped(h);
		return getHotelImages(h);
	}

	public static BDLHotel getHotelImages(BDLHotel h) {
		h.imagenes = new ArrayList<String>();
		agrupa(h.codigo, 9).values().forEach(h.imagenes::addAll);
		return h;
	}

	public static BDLHotel getHDetailImagesGrouped(BDLHotel h) {
		h.imagenesAgrupadas = agrupa(h.codigo, 9);
		return h;
	}

	public static BDLHotel getHDetailFacilitesGrouped(BDLHotel h) {
		h.facilidadesAgrupadas = agrupa(h.codigo, 10);
		return h;
	}

	private static LinkedHashMap<String, ArrayList<String>> agrupa(String codigo, int columna) {
		LinkedHashMap<String, ArrayList<String>> ret = new LinkedHashMap<String, ArrayList<String>>();
		for (String item : hoteles.get(codigo)[columna].split(";")) {
			String[] g = item.split(":", 2);
			ret.computeIfAbsent(g[0], k -> new ArrayList<String>()).add(g[1]);
		}
		return ret;
	}
}
