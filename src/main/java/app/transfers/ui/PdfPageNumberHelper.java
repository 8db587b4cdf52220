/*
 * Adds a page label and a page-count template to an iText PDF. When each page ends, drawPageLabel
 * writes a right-to-left Arabic page label with the current page number at a fixed spot. When the
 * document opens, a 30 by 16 template is created and given the artifact role. When the document
 * closes, the final page count is written into that template. The template has to exist before
 * onCloseDocument runs, which is why it is created at open.
 */
package app.transfers.ui;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;

public class PdfPageNumberHelper extends PdfPageEventHelper {
	/** The page number. */
	private PdfTemplate pageNumberTemplate;

	private void drawPageLabel(PdfWriter writer) {
		PdfPTable block = new PdfPTable(3);
		try {
			block.setWidths(new int[]{24, 2, 1});
			block.setTotalWidth(527);
			block.setLockedWidth(true);
			block.getDefaultCell().setFixedHeight(40);
			block.getDefaultCell().setBorder(Rectangle.TOP);
			block.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);
			// Loaded from the assets path on every page; IDENTITY_H encoding lets the Unicode
			// Arabic glyphs be used, and EMBEDDED puts the font into the PDF.
			BaseFont tahoma = BaseFont.createFont("assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
			Font font = new Font(tahoma, 12, Font.BOLD, BaseColor.BLACK);
			// The label is centred at x 550, y 30 in points from the bottom-left, and RTL run
			// direction orders the Arabic text. getPageNumber here is the page that is ending.
			ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, new Phrase("صفحة:" + writer.getPageNumber(), font), 550, 30, 0, PdfWriter.RUN_DIRECTION_RTL, 0);

		} catch (DocumentException de) {
			// Page event methods cannot throw checked exceptions, so DocumentException is wrapped
			// in iText's unchecked ExceptionConverter.
			throw new ExceptionConverter(de);
		} catch (IOException e) {
			// If the font file can't be read, the error is printed and that page gets no label.
			e.printStackTrace();
		}
	}
	/**
	 * @see
	 *      com.itextpdf.text.pdf.PdfPageEventHelper#onCloseDocument(
	 *      com.itextpdf.text.pdf.PdfWriter, com.itextpdf.text.Document)
	 */
	@Override
	public void onCloseDocument(final PdfWriter writer, final Document doc) {
		int totalLength = String.valueOf(writer.getPageNumber()).length();
		// The x position grows with the digit count, and the text is right-aligned to it. For
		// example, 12 pages gives 2 digits, so x is 10 and the number ends 10 points into the
		// template.
		int totalWidth = totalLength * 5;
		ColumnText.showTextAligned(pageNumberTemplate,
				Element.ALIGN_RIGHT, new Phrase(
						String.valueOf(writer.getPageNumber()), new Font(
								Font.FontFamily.HELVETICA, 8)), totalWidth, 6,
				0);
	}
	/**
	 * @see
	 *      com.itextpdf.text.pdf.PdfPageEventHelper#onEndPage(com.itextpdf.text
	 *      .pdf.PdfWriter, com.itextpdf.text.Document)
	 */
	@Override
	public void onEndPage(final PdfWriter writer, Document document) {
		drawPageLabel(writer);

	}

	/**
	 * @see
	 *      com.itextpdf.text.pdf.PdfPageEventHelper#onOpenDocument(com.itextpdf
	 *      .text.pdf.PdfWriter, com.itextpdf.text.Document)
	 */
	@Override
	public void onOpenDocument(final PdfWriter writer, final Document doc) {
		pageNumberTemplate = writer.getDirectContent().createTemplate(30, 16);
		try {
			final Image image = Image.getInstance(pageNumberTemplate);
			// The artifact role marks the template as non-content in tagged PDFs.
			image.setRole(PdfName.ARTIFACT);
		} catch (final DocumentException de) {
			throw new ExceptionConverter(de);
		}
	}
	/**
	 * @see
	 *      com.itextpdf.text.pdf.PdfPageEventHelper#onStartPage(com.itextpdf.
	 *      text.pdf.PdfWriter, com.itextpdf.text.Document)
	 */
	@Override
	public void onStartPage(final PdfWriter writer, final Document doc) {
	}
}
