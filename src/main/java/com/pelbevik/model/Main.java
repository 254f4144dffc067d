package com.pelbevik.model;

import com.pelbevik.interfaces.data.BDL.IBdlReservas;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Main {

	
	public static void main(String[] args) throws Exception{
		PCRSModel model = new PCRSModel();
		model.updateHotelanThread();

		IBdlReservas res =model.getReserva(189);
		String idi = res.getBdlIdioma();
		IBdlReservas ultimaFactura = model.getUltimaFactura();
		// Assign the next invoice number after the last issued invoice
		if (res.getBdlCheckFactura().equals("1")){
			int num =0;
			if (ultimaFactura !=null){
				num = ultimaFactura.getBdlFacturaNumero();
			}
			// With no prior invoice the count starts from zero, so the first number issued is 1.
			num ++;
			res.setBdlFacturaNumero(num);
		}
		model.setReserva(res);
		// The reservation's language code is mapped through the general configuration to the
		// language used for the voucher.
		String idioma = model.getGenConfig().get(idi);
		model.sendVoucher(idioma,"",189);

		model.getHotel("100","CAS");
		model.getBanners01("en");
		String ret = model.getVoucher("es","2",17);
		System.out.println(ret);
		model.sendVoucher("es","2",17);
		System.out.println(ret);
		System.out.println("Done!!");
	}
	/**
	 * Formats a date as dd/mm/yyyy, padding day and month to two digits.
	 *
	 * @param date the date to format
	 * @return the formatted date, or null if it cannot be formatted
	 */
	public static String formatDate(GregorianCalendar date){
        try{
        	// Calendar.MONTH is zero-based, so one is added; March (2) becomes "03".
        	String month = String.valueOf(date.get(Calendar.MONTH)+1);
        	String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));

        	month = (month.length() == 1)? "0"+month:month;
        	day = (day.length() == 1)? "0"+day:day;

        	return day + "/" + month + "/" + String.valueOf(date.get(Calendar.YEAR));
        }catch(Exception ex){
        	return null;
        }
	}


	public static String twoDecimalFormat (Double dbl) {
		BigDecimal d = new BigDecimal(dbl);
		DecimalFormat df = new DecimalFormat("#,##0.00");
		DecimalFormatSymbols decimal = new DecimalFormatSymbols();
		decimal.setDecimalSeparator(',');
		decimal.setGroupingSeparator('.');
		df.setDecimalFormatSymbols(decimal);
		return df.format(d);
	}

}
