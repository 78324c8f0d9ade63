-- Base de datos de ejemplo de Buscapal: una tabla por longitud de palabra.
-- clave: las letras de la palabra en minúscula, sin acentos, la ñ como '+', ordenadas.
-- Se crea con: sqlite3 buscapal.db < db/buscapal.sql
CREATE TABLE palabra5 (palabra TEXT, clave TEXT);
INSERT INTO palabra5 VALUES
('pañal', '+aalp'),
('pasos', 'aopss'),
('perla', 'aelpr'),
('perro', 'eoprr'),
('prosa', 'aoprs'),
('salsa', 'aalss'),
('señal', '+aels');
CREATE TABLE palabra6 (palabra TEXT, clave TEXT);
INSERT INTO palabra6 VALUES
('apresó', 'aeoprs'),
('perlas', 'aelprs'),
('reposa', 'aeoprs'),
('señora', '+aeors'),
('solapa', 'aalops');
CREATE TABLE palabra7 (palabra TEXT, clave TEXT);
INSERT INTO palabra7 VALUES
('español', '+aelops'),
('pañales', '+aaelps'),
('pañuelo', '+aelopu'),
('señalar', '+aaelrs'),
('señoras', '+aeorss');
CREATE TABLE palabra8 (palabra TEXT, clave TEXT);
INSERT INTO palabra8 VALUES
('española', '+aaelops'),
('pañuelos', '+aelopsu');
CREATE TABLE palabra9 (palabra TEXT, clave TEXT);
INSERT INTO palabra9 VALUES
('españolas', '+aaelopss'),
('mariposas', 'aaimoprss');
